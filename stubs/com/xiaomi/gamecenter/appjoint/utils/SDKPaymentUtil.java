/*
 * Stand-in for the Xiaomi game SDK's payment (not served here). Billing answers UNPAID: every pay
 * ends, on the main thread, in the platform's pay listener with UNPAID (-4000, payment failed);
 * never -4006 (paid).
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;
import android.os.Handler;

import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

public final class SDKPaymentUtil {
    /** The code every payment ends with: payment failed. */
    public static final int UNPAID = -4000;

    private SDKPaymentUtil() {
    }

    public static void pay(Activity activity, MiBuyInfo buyInfo, MiAppInfo appInfo) {
        answerUnpaid();
    }

    public static void pay(Activity activity, MiBuyInfo buyInfo, MiAppInfo appInfo, String payParam) {
        answerUnpaid();
    }

    static void answerUnpaid() {
        Handler handler = MiCommplatform.getInstance().callbackHandler;
        handler.sendMessage(handler.obtainMessage(MiCommplatform.PAYMENT_CALLBACK, UNPAID, -1));
    }
}
