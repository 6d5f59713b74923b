/*
 * Stand-in for the Xiaomi game SDK's subscription (not served here). Billing answers UNPAID: every
 * subscription ends in the platform's pay listener with SDKPaymentUtil.UNPAID.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;

import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

public final class SDKSubscribeUtil {
    private SDKSubscribeUtil() {
    }

    public static void subscribe(Activity activity, MiBuyInfo buyInfo, MiAppInfo appInfo) {
        SDKPaymentUtil.answerUnpaid();
    }
}
