/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint;

import android.content.Context;

final class GeneralStatInfo {
    private GeneralStatInfo() {
    }

    static void init(Context context) {
    }
}
