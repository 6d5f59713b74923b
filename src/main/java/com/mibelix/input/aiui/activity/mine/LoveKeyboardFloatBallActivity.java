/*
 * Sends the user through login and the overlay permission to turn on the floating ball. A click
 * first checks the login, then whether the app may draw over other apps. If it may, the ball is
 * shown at once. If not, the system settings screen opens, and onActivityResult checks the
 * permission again when the user returns. Once the ball is shown, the activity closes.
 */
package com.mibelix.input.aiui.activity.mine;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.bumptech.glide.Glide;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseVBActivity;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.utils.Utils;

import ui.binding2.ActivityLoveKeyboardFloatBallBinding;

/**
 * 开启「AI恋爱输入法」悬浮球：申请悬浮窗权限，授权后显示悬浮球.
 */
public class LoveKeyboardFloatBallActivity extends BaseVBActivity<ActivityLoveKeyboardFloatBallBinding> {

    /**
     * Marks the return from the overlay settings screen in onActivityResult; results with any
     * other request code are ignored there.
     */
    private static final int OVERLAY_REQUEST_CODE = 1234;
    AnimatorSet selectKeyboardAnimator;

    @Override
    protected void initView() {
        Glide.with(this).asGif().load(R.mipmap.gif_open_keyboard_2).into(getBinding().gifImage);
        getBinding().selectKeyboardButton.setOnClickListener(this::onOpenFloatBallClick);
        // Kept in a field so onDestroy can stop it.
        selectKeyboardAnimator = Utils.setAnimation(getBinding().selectKeyboardButton);
    }

    private void onOpenFloatBallClick(View btn) {
        // Without a valid login the user only goes to log in; the button must be pressed again
        // after that.
        if (!UserInfo.getInstance().isValid()) {
            Utils.goLogin(this);
            return;
        }
        if (Settings.canDrawOverlays(this)) {
            startFloatingBall();
        } else {
            // The package: uri opens the settings page on this app's own entry rather than on the
            // list of all apps.
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri), OVERLAY_REQUEST_CODE);
        }
    }

    private void startFloatingBall() {
        BaseApplication.getInstance().showFloatKeyboard();
        showToastText("悬浮球已开启");
        // The screen closes once the ball is up, so on success it is only a step on the way to the
        // ball. If the user denies the permission, it stays open.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen does not report whether the permission was granted, so it is checked here.
        if (requestCode == OVERLAY_REQUEST_CODE && Settings.canDrawOverlays(this)) {
            startFloatingBall();
        }
    }

    @Override
    protected void onDestroy() {
        if (selectKeyboardAnimator != null) {
            // Listeners are removed first so that cancel sends no end callbacks into an activity
            // that is being destroyed.
            selectKeyboardAnimator.removeAllListeners();
            selectKeyboardAnimator.cancel();
        }
        super.onDestroy();
    }
}
