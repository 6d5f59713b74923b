/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The delayed report after init: nothing is reported. */
final class DelayHandler extends Handler {
    DelayHandler(MiCommplatform platform, Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
