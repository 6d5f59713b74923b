/*
 * Binds a list of TextBean entries to inflated rows that show an image, a title, a right-hand text
 * and a right icon. Views are looked up once per inflated row and kept in a holder stored as its
 * tag, so recycled rows skip the lookups. setTypes replaces the list, and getCount reports 0 until
 * it is set.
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

import java.util.List;

public class TypeAdapter extends BaseAdapter {

    Context context;

    private List<TextBean> types;

    public TypeAdapter(Context context) {
        this.context = context;
    }

    public void setTypes(List<TextBean> types) {
        this.types = types;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list asks for no views or items before setTypes.
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_type, null);
            holder = new TypeViewHolder();
            holder.picView = convertView.findViewById(R.id.m_pic_iv);
            holder.titleText = convertView.findViewById(R.id.m_name_tv);
            holder.rightText = convertView.findViewById(R.id.right_tv);
            holder.rightIcon = convertView.findViewById(R.id.right_iv);
            convertView.setTag(holder);
        } else {
            holder = (TypeViewHolder) convertView.getTag();
        }

        TextBean textBean = types.get(position);
        // imgId is used as a drawable resource id, so it must name an existing resource.
        holder.picView.setImageResource(textBean.imgId);
        holder.titleText.setText(textBean.title);
        // Only the "免费次数" row hides its right icon. Every other row shows it again, so a
        // recycled view that once held that row does not keep it hidden.
        if ("免费次数".equals(textBean.title)) {
            holder.rightIcon.setVisibility(View.GONE);
        } else {
            holder.rightIcon.setVisibility(View.VISIBLE);
        }

        // Visibility is set on each bind so a recycled row always shows the text.
        holder.rightText.setVisibility(View.VISIBLE);
        holder.rightText.setText(textBean.text);

        return convertView;
    }

    private static class TypeViewHolder {
        ImageView picView;
        TextView titleText;
        TextView rightText;
        ImageView rightIcon;
    }
}
