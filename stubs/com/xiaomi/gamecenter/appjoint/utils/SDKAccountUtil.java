/*
 * Stand-in for the Xiaomi game SDK's account sign-in (not served here). Sign-in REFUSES: login
 * ends, on the main thread, in the platform's login listener with LOGIN_REFUSED and no account.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;

public final class SDKAccountUtil {
    /** The code every login ends with: login failed (never -3007, the success code). */
    public static final int LOGIN_REFUSED = -102;

    private SDKAccountUtil() {
    }

    public static void init(Context context) {
    }

    public static void login(Activity activity, int orientation, String miAccountType, String extraParam, MiAppEntry entry) {
        Handler handler = MiCommplatform.getInstance().loginCallbackHandler;
        handler.sendMessage(handler.obtainMessage(MiCommplatform.LOGIN_CALLBACK, LOGIN_REFUSED, -1));
    }
}
