/*
 * Shows a limit dialog sized to the screen width minus 80 dp, with a close icon that dismisses it
 * and a confirm button that opens VipCenterActivity. Views and listeners are bound in onCreate, so
 * they exist only once the dialog has been shown.
 */
package com.mibelix.input.aiui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callback.ItemClickListener;

import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.mine.VipCenterActivity;
import com.mibelix.input.utils.Utils;


public class CameraLimitDialog extends Dialog {
    private static final int LIMIT_FLAG = 0X02;
    private static final int MSG_SHOW_TOAST = 4;
    private static int instanceCount ;

    View closeView;
    TextView sureView;

    ItemClickListener itemsClickListener;

    private boolean hasShown =false;

    Context context;
    /**
     * The no-argument Handler uses the looper of the thread that constructs the dialog; a
     * MSG_SHOW_TOAST message shows String.valueOf(msg.obj) as a toast, so a null obj shows the
     * text "null".
     */
    @SuppressLint("HandlerLeak")
    private  Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_SHOW_TOAST:
                    ToastUtils.showToast(context,String.valueOf(msg.obj));
                    break;
            }
        }
    };


    public CameraLimitDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }


    /**
     * Starts the member center from the dialog's context; the dialog is not dismissed here.
     */
    private void goToVipCenter(View view){
        Intent intent = new Intent(context, VipCenterActivity.class);
        context.startActivity(intent);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }


    public void setItemsClickListener(ItemClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_limit);
        // Width leaves 80 dp of horizontal space out of the screen width, and height wraps the
        // content.
        getWindow().setLayout(Utils.getScreenW(context)- Utils.dip2px(getContext(),80), ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取展示的View
        closeView = findViewById(R.id.m_close_iv);
        sureView = findViewById(R.id.m_sure_tv);
        closeView.setOnClickListener(view -> onCloseClicked(view));
        sureView.setOnClickListener(view -> goToVipCenter(view));


    }

}
