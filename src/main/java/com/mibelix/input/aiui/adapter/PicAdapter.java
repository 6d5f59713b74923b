/*
 * Shows a list of image URLs, each with a close button. Every image is loaded through
 * GlideRequestBuilder on each bind. A tap on the close button passes that row's position to the
 * ItemClickListener set by setOnCallBackListener, and any removal is left to that callback.
 */
package com.mibelix.input.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.callback.ItemClickListener;

import com.mibelix.baseutils.glide.GlideRequestBuilder;
import com.mibelix.input.R;

import java.util.List;

public class PicAdapter extends BaseAdapter {
    List<String> urls;
    Context context;
    /**
     * Must be set before any close button is tapped, because onClick calls it without a null
     * check.
     */
    ItemClickListener callback;

    public PicAdapter(Context context) {
        this.context = context;
    }

    public void setOnCallBackListener(ItemClickListener callback){
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicViewHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pic,null);
            holder = new PicViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (PicViewHolder) convertView.getTag();
        }
        // Made visible again on every bind so a recycled row always shows its close button.
        holder.closeButton.setVisibility(View.VISIBLE);
        // Runs on every bind, so a recycled image view is always pointed at the current row's URL.
        GlideRequestBuilder.of(context).reset().setModel(urls.get(position)).into(holder.picImage);
        // A new listener is made per bind, capturing the current position, so a recycled button
        // reports the row it now shows. The callback gets the position, not the URL.
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemsClick(position);
            }
        });
        return convertView;
    }

    /**
     * Stores the list without notifying; the caller must refresh the view after changing it.
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    static class PicViewHolder {
        ImageView picImage;
        ImageView closeButton;

        PicViewHolder(View convertView) {
            picImage = convertView.findViewById(R.id.m_pic_iv);
            closeButton = convertView.findViewById(R.id.m_close_iv);
        }
    }
}
