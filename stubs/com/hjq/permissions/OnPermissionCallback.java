/* Stand-in for the XXPermissions library (not served here): only the members this app and src/main/java/com/hjq/permissions/O0O00ooo_2.java call. */
package com.hjq.permissions;

import java.util.List;

/**
 * Result of XXPermissions.request. onGranted gets the granted ones and whether that is all of
 * them; onDenied gets the refused ones and whether any was refused for good.
 */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
