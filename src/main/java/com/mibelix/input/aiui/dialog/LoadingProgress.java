/*
 * Wraps a non-cancelable ZLoadingDialog that shows a hint text and can replace it with a
 * percentage from any thread. Progress updates are posted through runOnUiThread, so the context
 * passed in must be an Activity or a ClassCastException is thrown. The loading view's click
 * listener calls hide.
 */
package com.mibelix.input.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

public class LoadingProgress {
    private Context context;
    private LoadingListener listener;
    private ZLoadingDialog loadingView;
    private Dialog dialog;

    public LoadingProgress(Context context, String title, LoadingListener listener) {
        this.context = context;
        this.listener = listener;
        loadingView = new ZLoadingDialog(context);
        loadingView.setLoadingBuilder(Z_TYPE.CIRCLE_CLOCK)  // 设置类型
                .setLoadingColor(Color.parseColor("#3A9FFB")) // 设置颜色
                .setHintText(title) // 设置标题
                .setHintTextSize(16)
                .setDurationTime(0.5)
                .setCancelable(false)
                .setDialogBackgroundColor(Color.parseColor("#cc111111"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hide();
                    }
                });
        // Back presses and outside touches are both blocked, so the dialog closes only through
        // hide or its click listener.
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.setCancelable(false);
        loadingView.setHintTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * 模拟一个进度条
     */
    private void startProgressThread() {
        // Waits 1.5 s, then reports 0 to 100 in 65 ms steps, about 6.5 s more; an interrupt ends
        // the loop and leaves the last text shown.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    for (int i = 0; i <= 100; i++) {
                        Thread.sleep(13 * 5);
                        updateProgress(i);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Posts a no-op to the activity's UI thread; like updateProgress it casts the context to
     * Activity.
     */
    public void postEmptyUiTask() {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {}
        });
    }


    public void show() {
        loadingView.show();
    }

    public void hide() {
        loadingView.dismiss();
    }

    public void updateProgress(final int progress) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Values up to 98 show the percentage; 99 and above switch to the finishing text,
                // so the last two steps of a 0 to 100 run both show it.
                if (progress < 99) {
                    loadingView.setHintText("处理中" + progress + "%");
                } else {
                    loadingView.setHintText("即将完成。。。");
                }
            }
        });
    }

    /**
     * Result callbacks; one instance is kept from the constructor.
     */
    public interface LoadingListener {//加载结果的回调
        void onProgressDone();
        void onCancelled();
    }
}
