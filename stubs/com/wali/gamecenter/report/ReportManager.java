/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.wali.gamecenter.report;

import android.content.Context;

/** Reports: records nothing. */
public final class ReportManager {
    private ReportManager() {
    }

    public static void Init(Context context) {
    }
}
