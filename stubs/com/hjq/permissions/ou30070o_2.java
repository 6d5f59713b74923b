/* Stand-in for the XXPermissions library (not served here): only the members this app and src/main/java/com/hjq/permissions/O0O00ooo_2.java call. */
package com.hjq.permissions;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Settings screens for permissions (obfuscated name kept because O0O00ooo_2 calls it).
 */
final class ou30070o_2 {
    private ou30070o_2() {
    }

    /** The app's notification settings screen. */
    static Intent Oo0(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        return intent;
    }
}
