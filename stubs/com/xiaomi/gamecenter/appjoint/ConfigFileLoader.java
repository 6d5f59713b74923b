/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint;

import android.content.Context;

import java.io.File;

final class ConfigFileLoader {
    private ConfigFileLoader() {
    }

    /** The optional config file is not read: there is nothing here to configure. */
    static void load(Context context, File file) {
    }
}
