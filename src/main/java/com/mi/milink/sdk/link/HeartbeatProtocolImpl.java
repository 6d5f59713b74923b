/*
 * Supplies heartbeat request data built by RequestBuilder for the heartbeatId fixed at
 * construction. It accepts every heartbeat response, since getHeartResponse always returns true.
 */
package com.mi.milink.sdk.link;

import androidx.annotation.Nullable;

import com.mi.milink.core.CoreLinkClient;
import com.mi.milink.core.IHeartbeatProtocol;
import com.mi.milink.core.Response;
import com.mi.milink.core.connection.IRequestData;
import com.mi.milink.sdk.data.RequestBuilder;

public class HeartbeatProtocolImpl implements IHeartbeatProtocol {
    public final int heartbeatId;

    public HeartbeatProtocolImpl(int heartbeatId) {
        this.heartbeatId = heartbeatId;
    }

    @Nullable
    @Override
    public IRequestData getHeartbeatData(CoreLinkClient coreLinkClient) {
        return RequestBuilder.createHeartBeat(coreLinkClient, heartbeatId);
    }

    @Override
    public boolean getHeartResponse(CoreLinkClient coreLinkClient, Response response) {
        return true;
    }
}
