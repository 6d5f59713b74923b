/*
 * Lets a connection retry go ahead only when the base manager allows it and the app is in the
 * foreground, or when background activity was enabled at construction. Foreground state is read on
 * each call, so the answer changes as the app moves between foreground and background.
 */
package com.mi.milink.sdk.link;

import androidx.annotation.NonNull;

import com.mi.milink.core.CoreLinkClient;
import com.mi.milink.core.CoreRetryConnectManager;
import com.mi.milink.sdk.utils.MiLinkAppLifecycle;

public class BackgroundRetryConnectManager extends CoreRetryConnectManager {

    public final boolean backgroundActivityEnabled;

    public BackgroundRetryConnectManager(@NonNull CoreLinkClient coreLinkClient, boolean isBackgroundActivityEnable) {
        super(coreLinkClient);
        this.backgroundActivityEnabled = isBackgroundActivityEnable;
    }

    @Override
    public boolean canRetry() {
        if (!super.canRetry()) {
            return false;
        }

        return MiLinkAppLifecycle.get().isAppForeground() || backgroundActivityEnabled;
    }
}
