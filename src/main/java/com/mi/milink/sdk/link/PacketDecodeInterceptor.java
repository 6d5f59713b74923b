/*
 * Decodes each response body into packet data after the rest of the chain has run. It uses the
 * secret bound to a SecretLinkCall, or else the client's own secret, and wraps the result in a
 * MiLinkResponse that keeps the same sequence id, head, body and response flag.
 */
package com.mi.milink.sdk.link;

import androidx.annotation.NonNull;

import com.mi.milink.core.Interceptor;
import com.mi.milink.core.LinkCall;
import com.mi.milink.core.Response;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.data.MiLinkResponse;
import com.mi.milink.sdk.auth.AuthSecret;

import java.io.IOException;

public class PacketDecodeInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        LinkClientApi client = (LinkClientApi) chain.client();
        LinkCall call = chain.call();

        Response realResponse = chain.proceed(chain.request());
        PacketData packetData = null;
        // A response without a body yields a MiLinkResponse with null packet data.
        if (realResponse.getBody() != null) {
            AuthSecret loginSecret = call instanceof SecretLinkCall ? ((SecretLinkCall) call).secret : client.getSecret();
            packetData = CacheDirUtils.parsePacket(client, realResponse.getBody(), loginSecret);
        }

        MiLinkResponse response = new MiLinkResponse(realResponse.getSeqId(), realResponse.getHead(), realResponse.getBody(), realResponse.hasResponse());
        response.setPacketData(packetData);
        return response;
    }
}
