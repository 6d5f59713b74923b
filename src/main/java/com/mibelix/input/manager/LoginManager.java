/*
 * Runs account logins either by phone number or from a prepared ParamsInfos set, passing each
 * through a Handler before calling AccountAuthRequest.requestAuth. Both entry points store the
 * caller's callback in the shared loginCallback field and then post a message, so only the most
 * recently passed callback receives results. On success, the matching login counter in SPUtils is
 * incremented, a "login" refresh event is posted on RxBus and VipManager.consumeForVip is called.
 * On failure, a "hide_logining" event is posted. The handlers use the Looper of the thread that
 * first calls getInstance, so that thread must have one.
 */
package com.mibelix.input.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.ui.base.ImmersiveView;
import app.data.RefreshEvent;

import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.aiui.activity.personal.PersonalInfoStore;
import com.mibelix.input.network.AccountAuthRequest;
import com.mibelix.input.network.bean.ParamsInfos;
import com.mibelix.input.utils.SPUtils;

public class LoginManager implements ImmersiveView {

    private static LoginManager instance;
    private Context context;

    private LoginManager(Context context) {
        // the application context: requests bound to the first caller's lifecycle were dropped once it was destroyed
        this.context = context.getApplicationContext();


    }

    /**
     * Synchronized so only one instance is built; the context argument is used on that first call
     * and ignored afterwards.
     */
    public static synchronized LoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManager(context);
        }
        return instance;
    }

    /**
     * Shared by both login paths and overwritten by each call, so it always points at the latest
     * caller.
     */
    private LoginCallback loginCallback;

    /**
     * Returns at once; the request starts only when smsHandler processes the message on its Looper
     * thread.
     */
    public void loginWithSms(String phone, final LoginCallback callBack) {
        loginCallback = callBack;
        Message message = new Message();
        message.what = 0;
        message.obj = phone;
        smsHandler.sendMessage(message);
    }

    @SuppressLint("HandlerLeak")
    Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String phone = (String) msg.obj;

            AccountAuthRequest request = new AccountAuthRequest(context);


            // the phone number also serves as account name, password seed, nickname and union id
            request.requestAuth(new AccountAuthRequest.AuthCallback() {
                @Override
                public void onSuccess(String value) {

                    // The caller is told first, before the counter, event and VIP call; the
                    // parameter login reports to its caller last.
                    loginCallback.onSuccess();
                    // Reads 0 when no count is stored, so the first SMS login stores 1.
                    int times = (int) SPUtils.get(PersonalInfoStore.userinfoPhoneKey, 0);
                    SPUtils.put(PersonalInfoStore.userinfoPhoneKey, times + 1);
                    RxBus.get().post("refresh", new RefreshEvent("login"));
                    VipManager.getInstance().consumeForVip("", null);
                }

                @Override
                public void onFailed(String error) {
                    loginCallback.onFailed(error);
                    RxBus.get().post("refresh", new RefreshEvent("hide_logining"));
                }
            }, "SMS", phone, phone + "input", phone, "", "", phone, "", "", "", phone);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ParamsInfos paramsInfos = (ParamsInfos) msg.obj;


            AccountAuthRequest request = new AccountAuthRequest(context);
            request.requestAuth(new AccountAuthRequest.AuthCallback() {
                @Override
                public void onSuccess(String value) {
                    RxBus.get().post("refresh", new RefreshEvent("login"));
                    // Kept under a separate key from the SMS count, so the two login kinds are
                    // tallied independently.
                    int times = (int) SPUtils.get(PersonalInfoStore.userinfoThirdKey, 0);
                    SPUtils.put(PersonalInfoStore.userinfoThirdKey, times + 1);
                    VipManager.getInstance().consumeForVip("", null);
                    LoginManager.this.showToastText("登录成功");
                    loginCallback.onSuccess();
                }

                @Override
                public void onFailed(String error) {
                    loginCallback.onFailed(error);
                    RxBus.get().post("refresh", new RefreshEvent("hide_logining"));

                }
            }, paramsInfos.authtype, paramsInfos.authname, paramsInfos.authpassword, paramsInfos.name, paramsInfos.sex, "", "", "",
                    "", paramsInfos.photo, paramsInfos.authunionid);

        }
    };

    /**
     * Same flow as loginWithSms, but it posts to loginHandler with the whole ParamsInfos as the
     * message payload.
     */
    public void loginWithParams(ParamsInfos infos, final LoginCallback callBack) {
        loginCallback = callBack;
        Message message = new Message();
        message.what = 0;
        message.obj = infos;
        loginHandler.sendMessage(message);
    }

    public interface LoginCallback {
        void onSuccess();

        void onFailed(String error);
    }
}
