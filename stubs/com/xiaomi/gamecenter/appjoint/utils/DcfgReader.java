/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;

/** Debug config switches: none are set. */
public final class DcfgReader {
    private DcfgReader() {
    }

    public static boolean isValueEqual(Context context, String key, String value) {
        return false;
    }
}
