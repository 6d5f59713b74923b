/*
 * Shows a list of LoveTalkInfo lines as chat-style rows, picking a male or female row layout from
 * each item's answer sex. getItemViewType turns the sex into a view type, onCreateViewHolder
 * builds the matching holder, and each holder's onBindView fills the text and wires a copy button.
 * Both copy buttons put the item's content on the clipboard through the shared ClipboardHelper
 * instance, and only the female row also shows a toast.
 */
package com.mibelix.input.aiui.adapter.rv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.base.ContentHost;
import app.ui.base.ImmersiveView;

import com.mibelix.input.R;
import com.mibelix.input.manager.ClipboardHelper;
import com.mibelix.input.network.bean.LoveTalkInfo;

public class LoveTalkAdapter extends BaseItemAdapter<LoveTalkInfo> implements ContentHost, ImmersiveView {
    /**
     * The view type values returned by getItemViewType, and the only two cases onCreateViewHolder
     * handles.
     */
    private static final int TYPE_MALE = 1;
    private static final int TYPE_FEMALE = 2;

    public LoveTalkAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ItemListeners<?>.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to a new holder, and each holder constructor passes its own row
        // layout.
        switch (viewType) {
            case TYPE_MALE:
                return new MaleTalkHolder();
            case TYPE_FEMALE:
                return new FemaleTalkHolder();
        }
        return null;

    }

    @Override
    public int getItemViewType(int position) {
        LoveTalkInfo loveTalkInfo = getItem(position);
        // Example: ansSex 2 gives TYPE_FEMALE, while 1, 0 or 3 all give TYPE_MALE.
        if (loveTalkInfo.getAnsSex() == 1) {
            return TYPE_MALE;
        } else if (loveTalkInfo.getAnsSex() == 2) {
            return TYPE_FEMALE;
        } else {
            // any other value falls back to the male layout
            return TYPE_MALE;
        }
    }

    private final class MaleTalkHolder extends ItemListeners<ItemListeners<?>.BaseViewHolder>.BaseViewHolder {

        /**
         * Field initialisers run after super(layout) returns, so the views are looked up in the
         * layout that the holder constructor has already supplied.
         */
        private final TextView contentView = (TextView) findViewById(R.id.content_tv);
        private final ImageView headView = (ImageView) findViewById(R.id.head_iv);
        private final ImageView copyView = (ImageView) findViewById(R.id.talk_copy_iv);

        @Override
        public void onBindView(final int position) {
            // talkInfo is captured by the listener, and each bind sets a new listener, so a reused
            // holder copies the content of its current item.
            final LoveTalkInfo talkInfo = LoveTalkAdapter.this.getItem(position);
            contentView.setText(talkInfo.getContent());

            copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies silently; the female holder adds a toast after the same call.
                    ClipboardHelper.getInstance().copyText(LoveTalkAdapter.this.getContext(), talkInfo.getContent());
                }
            });
        }

        private MaleTalkHolder() {
            super(R.layout.item_love_talk_male);
        }
    }

    /**
     * Passes straight through to ContentHost's default implementation using the Interface.super
     * call form.
     */
    @Override
    public void removeAllCallbacks() {
        ContentHost.super.removeAllCallbacks();
    }

    private final class FemaleTalkHolder extends ItemListeners<ItemListeners<?>.BaseViewHolder>.BaseViewHolder {

        /**
         * Same three view ids as the male holder, looked up in the female row layout.
         */
        private final TextView contentView = (TextView) findViewById(R.id.content_tv);
        private final ImageView headView = (ImageView) findViewById(R.id.head_iv);
        private final ImageView copyView = (ImageView) findViewById(R.id.talk_copy_iv);

        @Override
        public void onBindView(final int position) {
            final LoveTalkInfo talkInfo = LoveTalkAdapter.this.getItem(position);
            contentView.setText(talkInfo.getContent());

            copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardHelper.getInstance().copyText(LoveTalkAdapter.this.getContext(), talkInfo.getContent());
                    // Shown only after the clipboard call has returned.
                    LoveTalkAdapter.this.showToastText("复制成功");
                }
            });
        }

        private FemaleTalkHolder() {
            // The only difference from the male holder besides the toast is this layout.
            super(R.layout.item_love_talk_girl);
        }
    }

}
