/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint.pay;

import android.app.Activity;

public final class PaySDK {
    private PaySDK() {
    }

    public static void init(Activity activity, String appId, String appKey) {
    }
}
