/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;

public final class PackgeInfoHelper {
    private PackgeInfoHelper() {
    }

    public static void init(Context context) {
    }
}
