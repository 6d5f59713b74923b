/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;
import android.util.Log;

/** Shows nothing: the text is only logged. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void init(Context context) {
    }

    public static void show(String text) {
        Log.i("MiAppJointSDK", "toast " + text);
    }
}
