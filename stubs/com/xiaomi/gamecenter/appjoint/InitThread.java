/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint;

import android.app.Activity;
import android.os.Handler;

import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;

/**
 * Finishes the deferred init: marks it passed and reports -2001 (success) to the platform's init
 * listener on the main thread, through the platform's callback handler. Login then goes on and is
 * refused by SDKAccountUtil.
 */
final class InitThread extends Thread {
    private final MiCommplatform platform;

    InitThread(MiCommplatform platform, MiAppInfo info, Activity activity) {
        super("mi-sdk-init");
        this.platform = platform;
    }

    @Override
    public void run() {
        MiCommplatform.mInitNotPassed = false;
        Handler handler = platform.callbackHandler;
        handler.sendMessage(handler.obtainMessage(CallbackHandler.INIT_RESULT, -2001, 0));
    }
}
