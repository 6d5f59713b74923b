/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint.report;

import android.app.Application;

import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;

/** Reports: records nothing. */
public final class ReportData {
    private ReportData() {
    }

    public static void init(Application application, MiAppInfo info) {
    }

    public static void resetSession() {
    }
}
