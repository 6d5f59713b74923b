/*
 * Shows PersonalInfo entries as two-line ListView rows with a time and the collected content.
 * setItems stores the list without notifying the list view. getCount treats a null list as empty.
 * getView reuses recycled rows through a holder.
 */
package com.mibelix.input.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mibelix.input.R;
import com.mibelix.input.network.bean.PersonalInfo;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    /**
     * Kept by reference; the list only requests positions below getCount, so a null list is never
     * indexed.
     */
    List<PersonalInfo> items;
    Context context;
    public HistoryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PersonalInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null){
            // Inflated without a parent, so the layout params of the root in the XML are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_history,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.time.setText(items.get(position).time);
        // The content gets a "collected content:" prefix.
        viewHolder.content.setText("收集内容："+items.get(position).content);
        return convertView;
    }

    static class ViewHolder{
        TextView time;
        TextView content;
        ViewHolder(View convertView){
            time = convertView.findViewById(R.id.m_time_tv);
            content = convertView.findViewById(R.id.m_content_tv);
        }
    }

}
