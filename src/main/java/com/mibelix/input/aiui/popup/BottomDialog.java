/*
 * A wrap-content PopupWindow that carries its own click-listener type, so listeners get the popup
 * and can close it.
 */
package com.mibelix.input.aiui.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The popup menu that PopupBuilder.Builder shows beside a chat row. It takes focus and closes on
 * a touch outside.
 */
public class BottomDialog extends PopupWindow {

    BottomDialog(View contentView) {
        // true makes the popup focusable, so it takes input focus while shown.
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for the outside touch to dismiss the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Works together with the background set above, so a touch outside closes the popup.
        setOutsideTouchable(true);
    }

    /**
     * Called with the popup that holds the clicked view.
     */
    public interface OnClickListener {
        void onClick(BottomDialog dialog, View view);
    }
}
