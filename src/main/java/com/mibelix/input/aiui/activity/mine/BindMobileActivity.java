/*
 * Lets a user bind a phone number by requesting an SMS code and then submitting it. onGetCodeClick
 * validates the typed number and calls requestSmsCode. Its callback stores the returned code
 * together with the number it was sent to, then posts MSG_CODE_SENT so the handler shows a toast
 * and starts a 60-second countdown on the get-code view. onBindClick checks the typed code and
 * number against that stored pair before submitBind writes the phone into UserInfo and pushes it
 * through UserInfoApi. Network results reach the views through the shared handler, whose messages
 * and countdown posts are cleared in onDestroy.
 */
package com.mibelix.input.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.mibelix.baseutils.utils.BaseUtilsHelper;
import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.baseutils.widget.GradientView;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.manager.VipManager;
import com.mibelix.input.network.PhoneCodeRequest;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;

import app.callback.TextCallback;
import app.data.RefreshEvent;

public class BindMobileActivity extends BaseActivity {

    private static final int MSG_CODE_SENT = 0;
    private static final int MSG_TOAST = 1;
    /**
     * Created on the main thread with the no-arg constructor, so it runs on the main looper and
     * lets network callbacks update views. Messages that arrive once the activity is finishing are
     * dropped.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing())   return;
            switch (msg.what){
                case MSG_CODE_SENT:
                    ToastUtils.showToast(BindMobileActivity.this,"验证码已发送!");
                    // On the first send countdown is still 60 from initView; each finished
                    // countdown also resets it to 60.
                    startCountdown();
                    break;
                case MSG_TOAST:
                    String content = (String) msg.obj;
                    ToastUtils.showToast(BindMobileActivity.this,content);
                    break;

                case 3:
                    finish();
                    break;
                case 4:
                    String finishContent = (String) msg.obj;
                    ToastUtils.showToast(BindMobileActivity.this,finishContent);
                    finish();
                    break;
            }
        }
    };
    LinearLayout rootLayout;
    TextView titleView;
    EditText phoneEdit;
    EditText codeEdit;
    TextView getCodeView;
    GradientView skipView;
    /**
     * authCode and codePhone are set only together, by a successful code request, so onBindClick
     * can demand that both the code and the number match the last code sent.
     */
    String authCode;
    String codePhone;
    String inputCode;
    String bindType;
    /**
     * Comes from the "status" extra, which may be absent. Empty means the skip button is shown. It
     * becomes "onSuccess" after a successful bind.
     */
    String status;
    String phone;
    /**
     * Seconds left on the get-code view. It starts at countdownTotal and countdownRunnable
     * decrements it once per tick.
     */
    private int countdown;
    private final int countdownTotal = 60;
    /**
     * Reschedules itself every 1000 ms. Starting at 60, startCountdown shows 60s, then the ticks
     * show 59 down to 0. The next tick makes countdown -1, which restores the label, resets it to
     * 60 and re-enables clicks, so the view stays disabled for about 61 seconds.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown >= 0) {
                getCodeView.setText("获取验证码(" + countdown + "s)");
                getCodeView.setTextColor(getResources().getColor(R.color.third_color));
                handler.postDelayed(this, 1000);
            }else {
                getCodeView.setText("获取验证码") ;
                countdown = countdownTotal;
                getCodeView.setClickable(true);
                getCodeView.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }
    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleView = findViewById(R.id.m_title_tv);
        phoneEdit = findViewById(R.id.m_phone_et);
        codeEdit = findViewById(R.id.m_code_et);
        getCodeView = findViewById(R.id.m_code_tv);
        skipView = findViewById(R.id.m_skip_tv);
        bindType = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        Utils.setStatusBar(this,rootLayout);
        titleView.setText("手机绑定");
        countdown = countdownTotal;
        // Any non-empty status hides the skip button and sets the "isBind" preference to true. A
        // successful bind later sets it back to false.
        if (StringUtil.isEmpty(status)) {
            skipView.setVisibility(View.VISIBLE);
        } else {
            SPUtils.put("isBind", true);
            skipView.setVisibility(View.GONE);
        }

        initClickListeners();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving with the back key makes the same VipManager call as the skip and back views.
        VipManager.getInstance().consumeForVip("",null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both queued messages and pending countdownRunnable posts, so no tick touches
        // getCodeView after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * description 提交绑定请求
     */
    private void submitBind() {
        // The number is set on the UserInfo singleton before updateUserInfo runs, and it stays
        // there even if the request fails.
        UserInfo.getInstance().telephone = phone;
        new com.mibelix.input.network.UserInfoApi(this).updateUserInfo(new com.mibelix.input.network.UserInfoApi.UserInfoCallback() {
            @Override
            public void onFailed(String info) {
                // Failure text goes through the handler as MSG_TOAST rather than being shown
                // directly, which keeps view work on the main looper.
                Message msg = new Message();
                msg.what = MSG_TOAST;
                msg.obj = info;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String info) {
                // On success the profile is saved and a login_complete RefreshEvent is posted
                // under "refresh". The activity then closes directly instead of going through the
                // handler.
                status = "onSuccess";
                SPUtils.put("isBind", false);
                UserInfo.getInstance().save();
                VipManager.getInstance().consumeForVip("",null);
                RxBus.get().post("refresh",new RefreshEvent("login_complete"));
                toast("登录成功");
                finish();
            }
        });
    }
    private void requestSmsCode() {
        // Captures the number at request time, so an edit made before the callback cannot pair
        // this code with a different number.
        final String requestPhone = phone;
        new PhoneCodeRequest(this).requestCode(new TextCallback() {
            @Override
            public void onFailed(String info) {
                Message msg = new Message();
                msg.obj = info;
                msg.what = MSG_TOAST;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String authcode) {
                authCode = authcode;
                codePhone = requestPhone;
                handler.sendEmptyMessage(MSG_CODE_SENT);
            }
        } ,phone);
    }
    /**
     * description 开启验证码获取倒计时
     */
    private void startCountdown() {
        // Disabling clicks blocks a second request while the countdown runs. Only
        // countdownRunnable's final tick re-enables the view.
        getCodeView.setClickable(false);
        getCodeView.setText("获取验证码(" + countdown + "s)");
        getCodeView.setTextColor(getResources().getColor(R.color.third_color));
        handler.postDelayed(countdownRunnable, 1000);
    }

    public void initClickListeners() {
        findViewById(R.id.m_skip_tv).setOnClickListener(this::onSkipClick);
        findViewById(R.id.m_back_iv).setOnClickListener(this::onBackClick);
        findViewById(R.id.m_code_tv).setOnClickListener(this::onGetCodeClick);
        findViewById(R.id.m_bind_tv).setOnClickListener(this::onBindClick);
    }

    private void onSkipClick(View v) {
        VipManager.getInstance().consumeForVip("",null);
        finish();
    }

    private void onBackClick(View v) {
        VipManager.getInstance().consumeForVip("",null);
        finish();
    }

    /**
     * description 获取验证码按钮被点击
     */
    private void onGetCodeClick(View v) {
        // A request is sent only for a non-blank number that passes isPhoneNumber. Validation
        // toasts leave the countdown untouched.
        phone = phoneEdit.getText().toString();
        //check params
        if (StringUtil.isEmptyTrim(phone)) {
            ToastUtils.showToast(this,"请输入手机号!");
            return;
        }
        if (!BaseUtilsHelper.isPhoneNumber(phone)) {
            ToastUtils.showToast(this,"手机号格式不正确!");
            return;
        }

        requestSmsCode();
    }
    /**
     * description 绑定按钮被点击
     */
    private void onBindClick(View v) {
        phone = phoneEdit.getText().toString();
        inputCode = codeEdit.getText().toString();
        //check params
        if (StringUtil.isEmptyTrim(phone)) {
            ToastUtils.showToast(this,"请输入手机号!");
            return;
        }
        if (!BaseUtilsHelper.isPhoneNumber(phone)) {
            ToastUtils.showToast(this,"手机号格式不正确!");
            return;
        }
        if (StringUtil.isEmptyTrim(inputCode)) {
            ToastUtils.showToast(this,"请输入验证码!");
            return;
        }
        // Both values must match. A correct code typed with a number other than the one it was
        // sent to is rejected. Before any successful request authCode is null, so equals always
        // fails and binding is refused.
        if (!inputCode.equals(authCode) || !phone.equals(codePhone)) {
            ToastUtils.showToast(this,"验证码不正确!");
            return;
        }

        submitBind();
    }
}
