/*
 * Stand-in for the umeng share SDK's share builder (not served here): nothing is shared; share()
 * ends, on the main thread after the call returns, in the callback's onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        // The image is dropped here, while umeng's ShareAction attaches it to the share.
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        SHARE_MEDIA target = platform;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(target, new IllegalStateException("sharing is not available in this build")));
    }
}
