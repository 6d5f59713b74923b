/* Stand-in for the XXPermissions library (not served here): only the members this app and src/main/java/com/hjq/permissions/O0O00ooo_2.java call. */
package com.hjq.permissions;

import android.content.Context;

/**
 * Version lookups (obfuscated name kept because O0O00ooo_2 calls it).
 */
final class o8u30070u3007_2 {
    private o8u30070u3007_2() {
    }

    /** The app's target SDK version. */
    static int 〇0〇oO08(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
