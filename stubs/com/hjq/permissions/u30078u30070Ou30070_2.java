/* Stand-in for the XXPermissions library (not served here): only the members this app and src/main/java/com/hjq/permissions/O0O00ooo_2.java call. */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Permission checks shared by the delegates (obfuscated name kept because O0O00ooo_2 calls it).
 */
final class u30078u30070Ou30070_2 {
    private u30078u30070Ou30070_2() {
    }

    /** Whether two permission names are the same. */
    static boolean o〇0o(String permission, String other) {
        return permission != null && permission.equalsIgnoreCase(other);
    }

    /** Whether the app currently holds the permission. */
    static boolean O〇Oo〇0O00(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether Android would show a rationale for the permission. */
    static boolean o〇0(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
