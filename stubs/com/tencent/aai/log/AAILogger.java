/* Stand-in for the Tencent AAI speech recognition SDK (not served here): no network, recognition reports it is unavailable. */
package com.tencent.aai.log;

import android.util.Log;

public final class AAILogger {
    private AAILogger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
