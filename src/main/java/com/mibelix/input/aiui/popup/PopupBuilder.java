/*
 * Collects an animation style, a gravity and listeners keyed by view id, then builds a new popup
 * from the copy_clear layout on each showAt. It wires every registered view to its listener and
 * drops the popup below an anchor.
 */
package com.mibelix.input.aiui.popup;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.StyleRes;

import ui.binding2.CopyClearPopupBinding;

/**
 * Builds the chat row's action popup (collect, copy, delete, delete all from popup_copy_clear).
 */
public class PopupBuilder {

    public static class Builder {
        private final Context context;
        @StyleRes
        private int animStyle;
        /**
         * 0 until setGravity is called.
         */
        private int gravity;
        /**
         * Kept across showAt calls, so one builder can show the popup again with the same actions.
         */
        private final SparseArray<BottomDialog.OnClickListener> clickListeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Window animation style, e.g. R.style.IOSAnimStyle.
         */
        public Builder setStyle(@StyleRes int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setOnClick(@IdRes int id, BottomDialog.OnClickListener listener) {
            clickListeners.put(id, listener);
            return this;
        }

        /**
         * Alignment of the popup against its anchor.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Shows the popup below the anchor; each registered view passes its clicks, with the
         * popup, to its listener.
         */
        public void showAt(View anchor) {
            // Each call creates a new view and popup; nothing from an earlier show is reused.
            View contentView = CopyClearPopupBinding.inflate(LayoutInflater.from(context)).getRoot();
            BottomDialog dialog = new BottomDialog(contentView);
            dialog.setAnimationStyle(animStyle);
            for (int i = 0; i < clickListeners.size(); i++) {
                BottomDialog.OnClickListener listener = clickListeners.valueAt(i);
                // Each registered id must be in the layout. The lambda passes this popup to the
                // listener so it can dismiss itself.
                contentView.findViewById(clickListeners.keyAt(i))
                        .setOnClickListener(v -> listener.onClick(dialog, v));
            }
            // With zero offsets the popup sits right at the anchor's edge, aligned by gravity.
            dialog.showAsDropDown(anchor, 0, 0, gravity);
        }
    }
}
