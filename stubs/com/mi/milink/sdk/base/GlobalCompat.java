/*
 * Stand-in for the milink long-link SDK (not served here): init keeps what it is given and opens no
 * connection, so no gateway address is ever called.
 */
package com.mi.milink.sdk.base;

import android.app.Application;

import com.mi.milink.sdk.callback.DeviceInfoProvider;
import com.mi.milink.sdk.data.ClientAppInfo;

public class GlobalCompat {
    private static ClientAppInfo appInfo;
    private static DeviceInfoProvider deviceInfoProvider;

    public static void init(Application application, ClientAppInfo info, DeviceInfoProvider provider) {
        appInfo = info;
        deviceInfoProvider = provider;
    }
}
