/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers login results (code in arg1) to the platform's login listener on its looper, with no
 * account (the stand-in never signs anyone in), and ends the operation in progress.
 */
final class LoginCallbackHandler extends Handler {
    private final MiCommplatform platform;

    LoginCallbackHandler(MiCommplatform platform, Looper looper) {
        super(looper);
        this.platform = platform;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MiCommplatform.LOGIN_CALLBACK) {
            return;
        }
        platform.setTouch(false);
        platform.trackLoginFinish(msg.arg1);
        OnLoginProcessListener listener = platform.mOnLoginProcessListener;
        if (listener != null) {
            listener.finishLoginProcess(msg.arg1, null);
        }
    }
}
