/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/** Device and app facts; no device identifiers are read. */
public final class DeviceConfig2 {
    public static String imei = null;
    public static String versionName = "";
    public static int versionCode = 0;

    private DeviceConfig2() {
    }

    /** Reads the app's own version name and code. */
    @SuppressWarnings("deprecation")
    public static void init(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
            versionCode = info.versionCode;
        } catch (Exception e) {
            versionName = "";
            versionCode = 0;
        }
    }

    public static String getOaid() {
        return null;
    }

    public static String getChannel(Context context) {
        return "";
    }
}
