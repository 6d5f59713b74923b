/*
 * Billing stand-in for Alipay payments (the Alipay SDK is not served here). The order is still
 * created on the business server (1144), but the wallet step answers "cancelled" every time: no
 * payment path ends paid, and nothing here grants VIP.
 */
package com.mibelix.input.manager.pay;

import android.app.Activity;

import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.input.network.OrderApi;

public class AlipayPayManager {
    /**
     * What the wallet answers: the payment was cancelled, so the order stays unpaid.
     */
    static final String PAY_CANCELLED = "支付已取消";

    private static volatile AlipayPayManager instance;

    private AlipayPayManager() {
    }

    public static AlipayPayManager getInstance() {
        if (instance == null) {
            synchronized (AlipayPayManager.class) {
                if (instance == null) {
                    instance = new AlipayPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * One-off VIP purchase: creates the order, then hands it to the wallet.
     */
    public void payVip(String productId, String type, double fee, double originPrice, int num, Activity activity) {
        new OrderApi(activity).createOrder(payWhenOrdered(activity), fee, originPrice, type, productId);
    }

    /**
     * VIP plan that may renew: creates the subscription order, then hands it to the wallet.
     */
    public void payVipSubscribe(String productId, String type, double fee, double originPrice, int num, String title,
                                String isSubscribe, String subscribePrice, String quantity, String quantityUnit,
                                Activity activity) {
        new OrderApi(activity).createSubscriptionOrder(payWhenOrdered(activity), fee, originPrice, type, productId, title, isSubscribe, subscribePrice, quantity, quantityUnit);
    }

    /**
     * The wallet step. No wallet can be reached in this build, so it answers cancelled.
     */
    private void pay(String orderInfo, Activity activity) {
        payFailed(activity, PAY_CANCELLED);
    }

    /** Hands a created order to the wallet; a failed order ends as a failed payment. */
    private OrderApi.OrderCallback payWhenOrdered(Activity activity) {
        return new OrderApi.OrderCallback() {
            @Override
            public void onFailed(String message) {
                payFailed(activity, message);
            }

            @Override
            public void onSuccess(String orderData) {
                pay(orderData, activity);
            }
        };
    }

    private void payFailed(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> ToastUtils.showToast(activity, message));
    }
}
