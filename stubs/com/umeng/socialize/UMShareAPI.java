/*
 * Stand-in for the umeng share SDK's WeChat sign-in (not served here). Sign-in REFUSES: every
 * getPlatformInfo / deleteOauth call ends, on the main thread after the call returns, in the
 * listener's onError with a message that sign-in is not available. onComplete is never called.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class UMShareAPI {
    /** The message every refused call carries. */
    public static final String UNAVAILABLE = "sign-in is not available in this build";

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static volatile UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            synchronized (UMShareAPI.class) {
                if (instance == null) {
                    instance = new UMShareAPI();
                }
            }
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        refuse(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        refuse(platform, ACTION_DELETE, listener);
    }

    private void refuse(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> listener.onError(platform, action, new IllegalStateException(UNAVAILABLE)));
    }
}
