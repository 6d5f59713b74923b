/*
 * Billing stand-in for WeChat payments (the WeChat SDK is not served here). The prepay order is
 * still requested from the business server (1039), but the WeChat step answers "cancelled" every
 * time: no payment path ends paid, and nothing here grants VIP.
 */
package com.mibelix.input.manager.pay;

import android.app.Activity;

import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.input.network.WechatPayApi;

public class WechatPayManager {
    private static volatile WechatPayManager instance;

    private WechatPayManager() {
    }

    public static WechatPayManager getInstance() {
        if (instance == null) {
            synchronized (WechatPayManager.class) {
                if (instance == null) {
                    instance = new WechatPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Requests the prepay parameters, then hands them to WeChat.
     */
    public void payWechat(String productId, String type, double fee, double originPrice, int num, Activity activity) {
        new WechatPayApi(activity).requestWechatPay(new WechatPayApi.WechatPayCallback() {
            @Override
            public void onWechatPayParams(String partnerId, String prepayId, String nonceStr, String timeStamp,
                                          String packageValue, String extData, String sign) {
                pay(activity);
            }

            @Override
            public void onFailed(String message) {
                payFailed(activity, message);
            }
        }, fee, originPrice, type, productId);
    }

    /**
     * The WeChat step. WeChat cannot be reached in this build, so it answers cancelled.
     */
    private void pay(Activity activity) {
        payFailed(activity, AlipayPayManager.PAY_CANCELLED);
    }

    private void payFailed(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> ToastUtils.showToast(activity, message));
    }
}
