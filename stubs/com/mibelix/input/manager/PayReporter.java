/*
 * Stand-in for the app's payment and launch reporting to an analytics service (not served here):
 * every report is accepted and recorded nowhere, nothing is sent.
 */
package com.mibelix.input.manager;

import android.content.Context;

import org.json.JSONObject;

public class PayReporter {
    private static volatile PayReporter instance;

    private PayReporter() {
    }

    public static PayReporter getInstance() {
        if (instance == null) {
            synchronized (PayReporter.class) {
                if (instance == null) {
                    instance = new PayReporter();
                }
            }
        }
        return instance;
    }

    /**
     * An app start; records nothing.
     */
    public void reportLaunch(Context context) {
    }

    /**
     * A signed-in start; records nothing.
     */
    public void reportLogin(Context context) {
    }

    /**
     * A new account; records nothing.
     */
    public void consumeRegister(Context context) {
    }

    /**
     * A server order created for a payment; records nothing.
     */
    public void reportPayment(Context context, String fee, String outTradeNo, String productId) {
    }

    /**
     * A payment confirmed by the server; records nothing.
     */
    public void reportActivePay(Context context, JSONObject properties) {
    }
}
