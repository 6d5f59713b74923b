/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/** Shows nothing: SDK notices are only logged. */
final class ToastHandler extends Handler {
    ToastHandler(MiCommplatform platform, Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        Log.i("MiAppJointSDK", "notice " + msg.what);
    }
}
