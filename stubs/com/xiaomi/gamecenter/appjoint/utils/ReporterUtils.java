/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;

/** Reports: records nothing. */
public final class ReporterUtils {
    private static final ReporterUtils INSTANCE = new ReporterUtils();

    private ReporterUtils() {
    }

    public static ReporterUtils getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appId) {
    }

    public static void FastXmsdkReport(Context context, int code) {
    }

    public static void ChangeIndex() {
    }

    public void xmsdkReportCp(String key) {
    }
}
