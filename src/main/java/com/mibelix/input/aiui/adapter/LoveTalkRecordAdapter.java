/*
 * Shows saved chat records in ListView rows. Each row holds a chat name and a nested list of
 * messages. getView parses the record's chat_content JSON into LoveTalkInfo messages. It then
 * gives them to a new LoveTalkAdapter on the row's SlideRecyclerView, whose layout manager cannot
 * scroll vertically.
 */
package com.mibelix.input.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.base.ImmersiveView;

import com.mibelix.input.R;
import com.mibelix.input.aiui.adapter.rv.LoveTalkAdapter;
import com.mibelix.input.network.bean.LoveTalkInfo;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.widget.SlideRecyclerView;

import java.util.List;

public class LoveTalkRecordAdapter extends BaseAdapter implements ImmersiveView {
    List<LoveTalkInfo> items;
    Context context;
    /**
     * This field is overwritten on every getView call, so it only refers to the adapter of the row
     * bound most recently.
     */
    private LoveTalkAdapter talkAdapter;

    public LoveTalkRecordAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<LoveTalkInfo> loveTalkInfoList) {
        this.items = loveTalkInfoList;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_talk_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LoveTalkInfo loveTalkInfo = items.get(position);
        viewHolder.title.setText((loveTalkInfo.chat_name));
        // Parsed again on every bind, including for recycled rows; the same LoveTalkInfo class
        // serves for both the record and its messages.
        List<LoveTalkInfo> list = GsonUtils.jsonToList(loveTalkInfo.chat_content, LoveTalkInfo.class);
        // A new adapter is made per bind, which replaces the one a recycled row had before.
        talkAdapter = new LoveTalkAdapter(context);
        talkAdapter.setData(list);
        // Vertical scrolling is turned off so the nested list does not scroll by itself inside the
        // outer ListView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        viewHolder.recyclerView.setAdapter(talkAdapter);
        return convertView;
    }

    static class ViewHolder {
        LinearLayout layout;
        TextView title;
        SlideRecyclerView recyclerView;

        ViewHolder(View convertView) {
            layout = convertView.findViewById(R.id.m_talk_record_ll);
            title = convertView.findViewById(R.id.m_talk_title_tv);
            recyclerView = convertView.findViewById(R.id.m_talk_record_sv);
        }
    }


}
