/*
 * Wraps an AlertDialog whose window content is replaced by a custom tips layout with a title, body
 * text, up to two buttons and line, round or indeterminate progress indicators. The constructor
 * shows the dialog at once and then looks up the views, so the show and progress methods can be
 * called right after construction. Right and left button clicks, and the back key when cancelable,
 * go through one OnTipsActionListener and then dismiss. Dismissing and re-showing are skipped once
 * the owning activity is finishing.
 */
package com.mibelix.input.aiui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mibelix.input.R;
import com.mibelix.input.utils.Utils;

/**
 * 通用提示弹窗，可显示标题、内容、按钮及进度
 */
public class CommonTipsDialog implements View.OnClickListener, DialogInterface.OnKeyListener{

    /**
     * Read by onKey to decide whether back cancels; setCancelable keeps it in step with the
     * AlertDialog's own flag.
     */
    protected boolean cancelable = false;

    protected AlertDialog dialog;

    protected TextView titleText;

    protected TextView leftButton;

    protected TextView rightButton;

    protected TextView contentText;

    protected ProgressBar lineProgressBar;

    protected ProgressBar roundProgressBar;

    protected ProgressBar indeterminateProgressBar;

    protected TextView progressText;

    /**
     * Normal divider beside the left button; touchListener swaps it with leftLineClickImage while
     * the button is pressed.
     */
    protected ImageView leftLineImage;

    protected ImageView leftLineClickImage;

    /**
     * Placeholder made visible instead of the title when setTitle receives null.
     */
    protected View titleSpace;

    /**
     * Never null after construction, because a null argument is replaced by emptyListener; onClick
     * and onKey therefore call it without checks.
     */
    protected OnTipsActionListener callback;

    /**
     * Obtained by casting the constructor context, so that context must be an Activity. It is used
     * to skip showing and dismissing once the activity is finishing.
     */
    private Activity activity;

    private OnTipsActionListener emptyListener = new OnTipsActionListener() {
        @Override
        public void onConfirm() {

        }

        @Override
        public void onCancel() {

        }
    };

    public CommonTipsDialog(Context context, OnTipsActionListener callback) {
        this.callback = callback;
        if (callback == null) {
            this.callback = emptyListener;
        }
        activity = (Activity) context;
        //创建窗口
        dialog = new AlertDialog.Builder(context, R.style.DialogStyle).create();
        if (context != null) {
            // Shown before initViews because AlertDialog installs its default layout on first
            // show, which would replace a custom content view set earlier.
            dialog.show();
            initViews(context);
        }
    }

    private void initViews(Context context) {
        if (context == null) {
            return ;
        }

        // The window is centered and sized from the first two values of Utils.getDeviceInfo before
        // the custom layout is installed.
        Window window=dialog.getWindow();
        int[] deviceInfo= Utils.getDeviceInfo(context);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity= Gravity.CENTER;
        params.width=deviceInfo[0];
        params.height= deviceInfo[1];
        window.setAttributes(params);

        window.setContentView(R.layout.dialog_common_tips);
        titleText = window.findViewById(R.id.dialog_common_tv_title);
        titleSpace = window.findViewById(R.id.dialog_common_view_title_space);
        contentText = window.findViewById(R.id.dialog_common_content);
        leftButton = window.findViewById(R.id.dialog_common_tv_left);
        rightButton = window.findViewById(R.id.dialog_common_tv_rigth);
        leftLineImage = window.findViewById(R.id.dialog_common_iv_left_line);
        leftLineClickImage = window.findViewById(R.id.dialog_common_iv_left_line_click);
        lineProgressBar = window.findViewById(R.id.dialog_common_progress_line);
        progressText = window.findViewById(R.id.dialog_common_progress_txt);
        roundProgressBar = window.findViewById(R.id.dialog_common_progress_round);
        indeterminateProgressBar = window.findViewById(R.id.indeterminate_progress);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Applies the cancelable field, which is still false during construction, and routes key
        // events to onKey.
        dialog.setCancelable(cancelable);
        dialog.setOnKeyListener(this);
        // These run alongside the click listeners; touchListener returns false, so clicks are
        // still delivered.
        leftButton.setOnTouchListener(touchListener);
        rightButton.setOnTouchListener(touchListener);
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Pressed feedback applies only while the left button is visible: the plain divider is
            // hidden on press and restored on release.
            if (leftButton.getVisibility() == View.VISIBLE) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    leftLineImage.setVisibility(View.GONE);
                    leftLineClickImage.setVisibility(View.VISIBLE);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    leftLineImage.setVisibility(View.VISIBLE);
                    leftLineClickImage.setVisibility(View.GONE);
                }
            }

            return false;
        }
    };

    /**
     * Progress is reset to 0 so the bar starts empty. The line bar and a 0% label replace the
     * indeterminate spinner.
     */
    public void showLineProgress(int max) {
        if (dialog == null) {
            return ;
        }

        if (lineProgressBar != null) {

            lineProgressBar.setProgress(0);
            lineProgressBar.setMax(max);
            lineProgressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            indeterminateProgressBar.setVisibility(View.GONE);
            progressText.setText("0%");
        }
    }

    /**
     * Reports false once the activity is finishing, whatever the dialog's own state.
     */
    public boolean isShowing() {
        if (dialog != null && !activity.isFinishing()) {
            return dialog.isShowing();
        }

        return false;
    }

    /**
     * Returns early for a missing, finishing or destroyed activity, and dismisses only a showing
     * dialog. Any exception from dismissing is printed and swallowed.
     */
    public void dismiss() {

        if (dialog == null) {
            return ;
        }

        try {
            if (activity == null || activity.isFinishing()) {
                return ;
            }

            if (activity.isDestroyed()) {
                return ;
            }

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates both the field consulted by onKey and the AlertDialog's flag, which governs whether
     * the system may cancel it.
     */
    public void setCancelable(boolean cancelable) {
        if (dialog == null) {
            return ;
        }

        this.cancelable = cancelable;

        dialog.setCancelable(cancelable);
    }

    /**
     * A null title hides the title view and shows titleSpace; an empty string still shows the
     * title view, just blank.
     */
    public void setTitle(String title) {
        if (dialog == null) {
            return ;
        }
        if (title == null) {
            titleText.setVisibility(View.GONE);
            titleSpace.setVisibility(View.VISIBLE);
            return;
        }

        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);

        titleSpace.setVisibility(View.GONE);
    }

    public void showRoundProgress() {
        if (dialog == null) {
            return ;
        }
        roundProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Confirm fires for the right button and cancel for the left, each followed by dismiss; any
     * other view is ignored.
     */
    @Override
    public void onClick(View v) {

        if (v == rightButton) {
            callback.onConfirm();
            dismiss();
        }

        if (v == leftButton) {
            callback.onCancel();
            dismiss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled, when the repeat count is 0. When not
        // cancelable it returns false and leaves the event to the AlertDialog, whose own flag is
        // also false. Otherwise it calls onCancel, dismisses and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            if (!cancelable) {
                return false;
            }

            callback.onCancel();
            dismiss();
            return true;
        }

        return false;
    }

    /**
     * Passing null as the cancel label hides the left button, leaving a single centered confirm
     * button.
     */
    public void showConfirm(String content, String comfirmBtn) {
        show(content, null, comfirmBtn);
    }

    /**
     * Hides only the line bar and its text; the round and indeterminate indicators keep their
     * visibility.
     */
    public void hideProgress() {
        if (dialog == null) {
            return ;
        }
        lineProgressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
    }

    /**
     * Both labels are null, so both buttons are hidden; the user can leave only by back when
     * cancelable, or the dialog is dismissed in code.
     */
    public void showMessage(String content) {
        show(content, null, null);
    }

    public void updateProgress(int current_progress, int newValue) {

        if (dialog == null) {
            return ;
        }

        // current_progress becomes the bar's max.
        lineProgressBar.setMax(current_progress);

        // Updates only when newValue is more than one percent of max ahead of the shown progress.
        // With max 1000, shown 0 and newValue 250, 250 > 10, so the bar moves to 250 and the text
        // reads 25%; newValue 5 would be skipped.
        if (newValue - lineProgressBar.getProgress() > current_progress/100) {
            int showRate = newValue*100/current_progress; //进度百分比
            lineProgressBar.setProgress(newValue);
            progressText.setText(showRate+"%");
        }
    }

    public void showIndeterminateProgress() {
        if (dialog == null) {
            return ;
        }
        // A non-null lineProgressBar means the views were looked up; the line bar and its text
        // give way to the spinner.
        if (lineProgressBar != null) {
            lineProgressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            indeterminateProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void show(String content, String cancelBtn, String comfirmBtn) {

        if (dialog == null) {
            return ;
        }

        if (rightButton == null) {
            return ;
        }

        // A null label hides its button. With no cancel button, the right button takes the
        // centered background.
        if (comfirmBtn != null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(comfirmBtn);
        } else {
            rightButton.setVisibility(View.GONE);
        }

        if (cancelBtn != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(cancelBtn);
            leftLineImage.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
            leftLineImage.setVisibility(View.GONE);
            rightButton.setBackgroundResource(R.drawable.dialog_btn_center_change);
        }

        contentText.setText(content);

        // A finishing activity skips showing, and exceptions from showing are swallowed, so
        // calling show on an open dialog just updates its text.
        try {
            if (!activity.isFinishing()) {
                //避免UI弹窗重复显示
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Implemented by callers: onConfirm follows the right button, and onCancel follows the left
     * button or a cancelable back press.
     */
    public interface OnTipsActionListener {

        void onConfirm();

        void onCancel();
    }
}
