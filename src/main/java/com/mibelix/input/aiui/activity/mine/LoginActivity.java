/*
 * Phone login screen. A code request fills phone and authCode and starts a 60-second countdown on
 * the code button. The login button continues only when the typed phone and code equal those
 * values and the agreement is accepted, either through the checkbox or the consent dialog.
 * LoginManager then reports back through the LoginCallback methods, which switch to the UI thread.
 */
package com.mibelix.input.aiui.activity.mine;

import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.mibelix.baseutils.utils.BaseUtilsHelper;
import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseVBActivity;
import com.mibelix.input.aiui.dialog.AgreementChoice;
import com.mibelix.input.aiui.dialog.AppDialogs;
import com.mibelix.input.manager.LoginManager;
import com.mibelix.input.network.PhoneCodeRequest;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;

import app.callback.TextCallback;
import app.data.RefreshEvent;
import ui.binding2.MobileLoginBinding;

/**
 * 手机号+短信验证码登录.
 */
public class LoginActivity extends BaseVBActivity<MobileLoginBinding> implements LoginManager.LoginCallback {

    /**
     * Toggled by the agreement checkbox and set by the consent dialog; login waits for it.
     */
    boolean agreed = false;
    /**
     * Null until a code request succeeds; login compares the typed code with it.
     */
    String authCode;
    /**
     * Phone number of the latest code request, set before the request is sent; loginWithSms uses
     * it.
     */
    String phone;
    private int countdown;
    private final int countdownTotal = 60;
    /**
     * Ticks once a second: starting from 60, the button shows 60 at the tap, 59 after one second
     * and 0 after sixty. On the next tick it resets to 60 and becomes clickable again.
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // A null binding ends the loop without posting another tick.
            if (getBinding() == null) return;
            countdown--;
            if (countdown >= 0) {
                getBinding().codeTv.setText("获取验证码(" + countdown + "s)");
                getBinding().codeTv.setTextColor(getResources().getColor(R.color.third_color));
                getBinding().codeTv.postDelayed(this, 1000);
            } else {
                getBinding().codeTv.setText("获取验证码");
                countdown = countdownTotal;
                getBinding().codeTv.setClickable(true);
                getBinding().codeTv.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    @Override
    protected void initView() {
        countdown = countdownTotal;
        getBinding().choiceIv.setOnClickListener(this::onChoiceClick);
        getBinding().codeTv.setOnClickListener(this::onGetCodeClick);
        getBinding().loginTv.setOnClickListener(this::onLoginClick);
        getBinding().wx.setOnClickListener(v -> {
            PreLoginActivity.start(this);
            finish();
        });
        getBinding().userStatement.setOnClickListener(v -> HelpActivity.start(this, "用户服务条款", Utils.getUserStatementUrl()));
        getBinding().privacy.setOnClickListener(v -> HelpActivity.start(this, getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl()));
    }

    @Override
    protected void onDestroy() {
        if (getBinding() != null) {
            // Removing the pending tick ends the loop, which would otherwise keep reposting
            // itself.
            getBinding().codeTv.removeCallbacks(countdownRunnable);
        }
        hideLoading();
        super.onDestroy();
    }

    private void onChoiceClick(View v) {
        agreed = !agreed;
        getBinding().choiceIv.setImageResource(agreed ? R.mipmap.icon_choice_blue : R.mipmap.icon_unchoose);
    }

    /**
     * 获取验证码
     */
    private void onGetCodeClick(View v) {
        // Kept in the field so login can later check that the typed number is the one the code was
        // sent to.
        phone = getBinding().phoneEt.getText().toString();
        if (StringUtil.isEmptyTrim(phone)) {
            ToastUtils.showToast(this, "请输入手机号!");
            return;
        }
        if (!BaseUtilsHelper.isPhoneNumber(phone)) {
            ToastUtils.showToast(this, "手机号格式不正确!");
            return;
        }
        new PhoneCodeRequest(this).requestCode(new TextCallback() {
            @Override
            public void onFailed(String info) {
                // Callbacks may arrive on another thread, so the toast is posted to the UI thread
                // and skipped once the screen is gone.
                runOnUiThread(() -> {
                    if (isActivityDead()) return;
                    ToastUtils.showToast(LoginActivity.this, info);
                });
            }

            @Override
            public void onSuccess(String authcode) {
                // Stored at once, before the UI post, so the code is kept even if the screen is
                // gone.
                authCode = authcode;
                runOnUiThread(() -> {
                    if (isActivityDead()) return;
                    ToastUtils.showToast(LoginActivity.this, "验证码已发送!");
                    startCountdown();
                });
            }
        }, phone);
    }

    private void startCountdown() {
        // The button stays unclickable until the countdown runnable re-enables it.
        getBinding().codeTv.setClickable(false);
        getBinding().codeTv.setText("获取验证码(" + countdown + "s)");
        getBinding().codeTv.setTextColor(getResources().getColor(R.color.third_color));
        getBinding().codeTv.postDelayed(countdownRunnable, 1000);
    }

    /**
     * 登录
     */
    private void onLoginClick(View v) {
        String inputPhone = getBinding().phoneEt.getText().toString();
        String inputCode = getBinding().codeEt.getText().toString();
        if (StringUtil.isEmptyTrim(inputPhone)) {
            ToastUtils.showToast(this, "请输入手机号!");
            return;
        }
        if (!BaseUtilsHelper.isPhoneNumber(inputPhone)) {
            ToastUtils.showToast(this, "手机号格式不正确!");
            return;
        }
        if (StringUtil.isEmptyTrim(inputCode)) {
            ToastUtils.showToast(this, "请输入验证码!");
            return;
        }
        // A mismatch also covers the case of no request yet, since authCode is then null; a number
        // changed after requesting is rejected too.
        if (!inputPhone.equals(phone) || !inputCode.equals(authCode)) {
            ToastUtils.showToast(this, "验证码不正确!");
            return;
        }
        // Without agreement the consent dialog is shown; confirming it ticks the checkbox and
        // continues to login.
        if (!agreed) {
            AppDialogs.showPrivacyConsent(this, new AgreementChoice.OnConfirmListener<View>() {
                @Override
                public void onClick(AgreementChoice d, View view) {
                    agreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);
                    loginWithSms();
                }
            });
        } else {
            loginWithSms();
        }
    }

    private void loginWithSms() {
        showLoading("登录中...");
        // Uses the phone field, which equals the typed number after the check in onLoginClick.
        LoginManager.getInstance(this).loginWithSms(phone, this);
    }

    @Override
    public void onSuccess() {
        runOnUiThread(() -> {
            // The loading indicator is hidden before the toast and finish; the refresh event lets
            // other screens reload the signed-in user.
            hideLoading();
            showToastText("登录成功");
            RxBus.get().post("refresh", new RefreshEvent("userinfo"));
            finish();
        });
    }

    @Override
    public void onFailed(String error) {
        runOnUiThread(() -> {
            // The loading indicator is hidden even when the screen is gone; only the toast is
            // skipped.
            hideLoading();
            if (isActivityDead()) return;
            ToastUtils.showToast(this, "登录失败，请稍候重试:" + error);
        });
    }
}
