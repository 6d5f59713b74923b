/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint;

import android.app.Application;

final class SdkInitializer {
    private SdkInitializer() {
    }

    /** Accepts any non-null Application; nothing is set up. */
    static boolean init(Application application) {
        return application != null;
    }
}
