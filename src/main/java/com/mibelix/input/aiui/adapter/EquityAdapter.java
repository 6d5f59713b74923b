/*
 * Shows a list of TextBean entries, each as an icon, a title and a text, in ListView rows. The
 * list can be replaced with setItems or extended with addItems. getView reuses recycled rows
 * through a holder that looks up its three views once.
 */
package com.mibelix.input.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibelix.input.R;
import com.mibelix.input.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class EquityAdapter extends BaseAdapter {
    Context context;
    public int selectedPosition = -1;
    /**
     * Starts empty, so addItems works before setItems is called. After setItems(null), getCount
     * returns 0 but addItems throws.
     */
    private List<TextBean> items = new ArrayList<>();
    public EquityAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TextBean> items) {
        // Stores the caller's list itself, so later addItems calls append into that same list.
        this.items = items;
    }

    public void addItems(List<TextBean> items) {
        // The stored list must be mutable: addAll throws UnsupportedOperationException on a
        // fixed-size or unmodifiable list.
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public TextBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_equity, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TextBean textBean = items.get(position);
        // imgId is used as a drawable resource id.
        viewHolder.image.setImageResource(textBean.imgId);
        viewHolder.title.setText(textBean.title);
        viewHolder.text.setText(textBean.text);
        return convertView;
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect the rows.
     */
    public List<TextBean> getItems() {
        return items;
    }

    static class ViewHolder {
        TextView title;
        TextView text;
        ImageView image;

        ViewHolder(View convertView) {
            title = convertView.findViewById(R.id.m_equity_title);
            text = convertView.findViewById(R.id.m_equity_text);
            image = convertView.findViewById(R.id.m_equity_iv);
        }
    }
}
