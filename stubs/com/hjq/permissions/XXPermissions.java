/* Stand-in for the XXPermissions library (not served here): only the members this app and src/main/java/com/hjq/permissions/O0O00ooo_2.java call. */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks and requests permissions. Ordinary permissions go through Activity.requestPermissions;
 * special ones (all-files access, overlay, notifications before Android 13) open their settings
 * screen and are checked again when the user comes back.
 */
public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Reports at once when everything is already granted; otherwise asks Android from the
     * context's Activity. Without an Activity nothing can be asked, and the missing permissions
     * are reported as denied.
     */
    public void request(OnPermissionCallback callback) {
        List<String> requested = new ArrayList<>(permissions);
        if (isGranted(context, requested.toArray(new String[0]))) {
            callback.onGranted(requested, true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            List<String> denied = new ArrayList<>();
            for (String permission : requested) {
                if (!delegate().Oo0(context, permission)) {
                    denied.add(permission);
                }
            }
            callback.onDenied(denied, false);
            return;
        }
        PermissionFragment.start(activity, requested, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        Ooo0_2 delegate = delegate();
        for (String permission : permissions) {
            if (!delegate.Oo0(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** The permission rules for the running Android version. */
    static Ooo0_2 delegate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new O0O00ooo_2();
        }
        return new Ooo0_2();
    }

    /** Permissions that are granted in a settings screen rather than by the request dialog. */
    static boolean isSpecial(String permission) {
        // Only these three permissions count as special in this stub, unlike XXPermissions, which
        // also sends others such as WRITE_SETTINGS and REQUEST_INSTALL_PACKAGES to their settings
        // screens.
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        }
        if ("android.permission.POST_NOTIFICATIONS".equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
        }
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
