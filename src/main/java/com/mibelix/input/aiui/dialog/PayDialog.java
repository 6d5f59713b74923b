/*
 * Shows a full-width payment chooser pinned to the bottom of the screen. It reports the tapped
 * option to a caller-supplied ItemClickListener as an integer code and then closes itself. The
 * flag set through setShowWechatPay is read only in onCreate, so it must be set before the dialog
 * is first shown to take effect. The WeChat row is also hidden when ConfigManager turns it off.
 * Cancel only dismisses and does not call the listener.
 */
package com.mibelix.input.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callback.ItemClickListener;

import com.mibelix.input.R;
import com.mibelix.input.manager.ConfigManager;

public class PayDialog extends Dialog implements View.OnClickListener {
    LinearLayout wxLayout;
    LinearLayout alipayLayout;
    TextView cancelText;
    ItemClickListener itemsClickListener;
    /**
     * Defaults to true, so the WeChat row stays visible unless the caller or the config turns it
     * off.
     */
    private boolean showWechatPay = true;

    Context context;


    public PayDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public boolean getShowWechatPay() {
        return showWechatPay;
    }

    public void setShowWechatPay(boolean show) {
        showWechatPay = show;
    }

    /**
     * WeChat maps to code 1 and Alipay to code 2. The listener is not null-checked, so
     * setOnItemsClickListener must be called before either payment row can be tapped.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_wx_ll) {
            this.itemsClickListener.onItemsClick(1);
            dismiss();
        } else if (view.getId() == R.id.m_alipay_ll) {
            this.itemsClickListener.onItemsClick(2);
            dismiss();
        } else if (view.getId() == R.id.m_cancle_tv) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);

        Window window = getWindow();
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width window that is only
            // as tall as its content.
            window.setLayout(-1, -2);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);

        }

        alipayLayout = ((LinearLayout) findViewById(R.id.m_alipay_ll));
        wxLayout = findViewById(R.id.m_wx_ll);
        cancelText = findViewById(R.id.m_cancle_tv);
        // WeChat pay is hidden when disabled in the config or by the caller
        if (!ConfigManager.getInstance().isShowWechatPay() || !showWechatPay) {
            // GONE removes the row from layout entirely, not just from sight.
            wxLayout.setVisibility(View.GONE);
        }
        alipayLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);


    }

    public void setOnItemsClickListener(ItemClickListener listener) {
        this.itemsClickListener = listener;
    }


}
