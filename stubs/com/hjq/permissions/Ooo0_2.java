/* Stand-in for the XXPermissions library (not served here): only the members this app and src/main/java/com/hjq/permissions/O0O00ooo_2.java call. */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

/**
 * Answers the per-permission questions for a request: is it granted, which settings screen grants
 * it, and has the user refused it for good. O0O00ooo_2 adds the Android 13 rules on top of this
 * (obfuscated names kept because that existing subclass overrides them).
 */
class Ooo0_2 {

    /** Whether the permission is granted, including the special ones granted in Settings. */
    public boolean Oo0(Context context, String permission) {
        if (u30078u30070Ou30070_2.o〇0o(permission, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return u30078u30070Ou30070_2.O〇Oo〇0O00(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && u30078u30070Ou30070_2.O〇Oo〇0O00(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (u30078u30070Ou30070_2.o〇0o(permission, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            return Settings.canDrawOverlays(context);
        }
        if (u30078u30070Ou30070_2.o〇0o(permission, "android.permission.POST_NOTIFICATIONS")
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
        }
        return u30078u30070Ou30070_2.O〇Oo〇0O00(context, permission);
    }

    /** The settings screen where the user can grant the permission by hand. */
    public Intent o8〇0〇(Context context, String permission) {
        Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
        if (u30078u30070Ou30070_2.o〇0o(permission, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
        }
        if (u30078u30070Ou30070_2.o〇0o(permission, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
        }
        if (u30078u30070Ou30070_2.o〇0o(permission, "android.permission.POST_NOTIFICATIONS")) {
            return ou30070o_2.Oo0(context);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
    }

    /** After a request: true when the permission is refused and Android will not ask again. */
    public boolean 〇0〇oO08(Activity activity, String permission) {
        if (XXPermissions.isSpecial(permission)) {
            return false;
        }
        return !u30078u30070Ou30070_2.O〇Oo〇0O00(activity, permission)
                && !u30078u30070Ou30070_2.o〇0(activity, permission);
    }
}
