/*
 * Shows a confirmation dialog with an optional title, an optional message and up to two buttons.
 * The chained setters only store values; onCreate reads them once, when the dialog is first
 * created. They must therefore be called before it is shown, and later changes do not reach the
 * views. Either button runs its listener, if one is set, then dismisses.
 */
package com.mibelix.input.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mibelix.input.R;
import com.mibelix.input.utils.Utils;

public class ConfirmDialog extends Dialog {
    private Context context;
    private boolean showPositive;
    private boolean showNegative;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private CharSequence title;
    private CharSequence message;
    private TextView negativeView;
    private TextView positiveView;
    private TextView titleView;
    private TextView messageView;
    private View dividerView;
    private RelativeLayout titleLayout;
    private RelativeLayout messageLayout;
    private View.OnClickListener mNegativeListener;
    private View.OnClickListener mPositiveListener;
    /**
     * Applied to the message container only when a message is set. setMessageGravity returns void,
     * so it cannot be chained.
     */
    int messageGravity = Gravity.CENTER;
    /**
     * Color resource id, not a color value: onCreate passes it to ContextCompat.getColor, and 0
     * falls back to theme_color.
     */
    int positiveTextColor;
    /**
     * Background drawable resource id; 0 leaves the positive button with no background resource.
     */
    int positiveBackRes;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setMessageGravity(int gravity) {
        this.messageGravity = gravity;
    }

    public ConfirmDialog setMessageText(CharSequence message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setNegativeButton(CharSequence negativetext, View.OnClickListener listener) {
        this.showNegative = true;
        this.negativeText = negativetext;
        this.mNegativeListener = listener;
        return this;
    }

    /**
     * posBack is a drawable resource id and tColor a color resource id; pass 0 for either to get
     * the defaults chosen in onCreate.
     */
    public ConfirmDialog setPositiveButton(CharSequence positivetext, int posBack, int tColor, View.OnClickListener listener) {
        this.showPositive = true;
        this.positiveText = positivetext;
        this.positiveBackRes = posBack;
        this.positiveTextColor = tColor;
        this.mPositiveListener = listener;
        return this;
    }

    public ConfirmDialog setTitleText(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // Width is the screen width from Utils less 30 pixels; height wraps the content.
        getWindow().setLayout(Utils.getScreenW(context) - 30, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayout = findViewById(R.id.titleLayout);
        messageLayout = findViewById(R.id.msgLayout);
        titleView = findViewById(R.id.title);
        if (title != null && !TextUtils.isEmpty(title.toString())) {
            titleView.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);
            // With no title, the message block gets 30dp top and bottom margins instead. The cast
            // assumes its parent in dialog_confirm is a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) messageLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.topMargin = Utils.dip2px(context, 30);
            params.bottomMargin = Utils.dip2px(context, 30);
            messageLayout.setLayoutParams(params);
        }
        messageView = findViewById(R.id.message);
        if (message != null && !TextUtils.isEmpty(message.toString())) {
            messageLayout.setGravity(messageGravity);
            messageView.setText(message);
        } else {
            messageLayout.setVisibility(View.GONE);
        }
        dividerView = findViewById(R.id.line);
        negativeView = findViewById(R.id.negative);
        // The negative button and the divider show only when the negative text is non-empty. The
        // showNegative check further down can still hide them.
        if (negativeText != null && !TextUtils.isEmpty(negativeText.toString())) {
            negativeView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            negativeView.setText(negativeText);
        } else {
            negativeView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        negativeView.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (mNegativeListener != null) {
                    mNegativeListener.onClick(v);
                }
                dismiss();
            }
        });
        positiveView = findViewById(R.id.positive);
        // Passing 0 to setBackgroundResource removes the background.
        positiveView.setBackgroundResource(positiveBackRes != 0 ? positiveBackRes : 0);
        positiveView.setTextColor(ContextCompat.getColor(context, positiveTextColor == 0 ? R.color.theme_color : positiveTextColor));
        positiveView.setText(positiveText != null ? positiveText : "");
        positiveView.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (mPositiveListener != null)
                    mPositiveListener.onClick(v);
                dismiss();
            }
        });
        // Visibility is decided last, so a button that was never set also hides the divider, even
        // if the text check above showed it. The positive button still shows with empty text once
        // setPositiveButton was called. Example: setNegativeButton("Cancel", l) alone shows just
        // Cancel with no divider.
        if (!showPositive) {
            positiveView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        if (!showNegative) {
            negativeView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }
}
