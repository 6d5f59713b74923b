/* Stand-in for the umeng common SDK (not served here): configuration calls are accepted and do nothing. */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    /** For the app's start-up code: nothing is set up, nothing is sent. */
    public static void preInit(Context context, String appKey, String channel) {
    }

    /** For the app's start-up code: nothing is set up, nothing is sent. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }
}
