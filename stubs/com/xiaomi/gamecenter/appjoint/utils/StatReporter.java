/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;

import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;

import java.util.Map;

/** Statistics: records nothing. */
public final class StatReporter {
    private static final StatReporter INSTANCE = new StatReporter();

    private StatReporter() {
    }

    public static StatReporter getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, MiAppInfo info) {
    }

    public static void trackEvent(String event) {
    }

    public static void beginTrace() {
    }

    public static void endTrace() {
    }

    public static void putCommonParam(String key, String value) {
    }

    public static void trackResult(String event, String action, boolean success, String code) {
    }

    public void track(String event, Map<String, Object> params) {
    }

    public void setUserId(String userId) {
    }
}
