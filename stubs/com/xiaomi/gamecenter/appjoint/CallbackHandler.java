/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers init and pay results (code in arg1) to the platform's listeners on its looper. A pay
 * result also ends the operation in progress (setTouch(false)).
 */
final class CallbackHandler extends Handler {
    static final int INIT_RESULT = 100;

    private final MiCommplatform platform;

    CallbackHandler(MiCommplatform platform, Looper looper) {
        super(looper);
        this.platform = platform;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == INIT_RESULT) {
            OnInitProcessListener listener = platform.mOnInitProcessListener;
            if (listener != null) {
                listener.finishInitProcess(msg.arg1, "");
            }
        } else if (msg.what == MiCommplatform.PAYMENT_CALLBACK) {
            platform.setTouch(false);
            OnPayProcessListener listener = platform.mOnPayProcessListener;
            if (listener != null) {
                listener.finishPayProcess(msg.arg1, null);
            }
        }
    }
}
