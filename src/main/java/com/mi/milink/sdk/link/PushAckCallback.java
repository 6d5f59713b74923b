/*
 * Callback for the send of a push acknowledgement; it only writes an info log through the logger
 * of the owning client's id, with the exception on failure, and does nothing else with the call or
 * response.
 */
package com.mi.milink.sdk.link;

import androidx.annotation.NonNull;

import com.mi.milink.core.LinkCall;
import com.mi.milink.core.LinkCallback;
import com.mi.milink.core.Response;
import com.mi.milink.core.exception.CoreException;
import com.mi.milink.log.MiLinkLog;

public class PushAckCallback implements LinkCallback {
    /**
     * Kept only so each log line can be routed to the logger for this client's id.
     */
    public final RealLinkClient client;

    public PushAckCallback(final RealLinkClient client) {
        this.client = client;
    }

    @Override
    public void onFailure(@NonNull LinkCall call, @NonNull CoreException e) {
        MiLinkLog.get(client.getId()).i("RealLinkClient", "send push ack onFailure:" + e);
    }

    @Override
    public void onResponse(@NonNull LinkCall call, @NonNull Response response) {
        MiLinkLog.get(client.getId()).i("RealLinkClient", "send push ack success...");
    }
}
