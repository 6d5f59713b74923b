/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.hy.dj.report;

import android.content.Context;

/** Reports: records nothing. */
public final class ReporterUtils {
    private ReporterUtils() {
    }

    public static void init(Context context, String appId) {
    }
}
