/*
 * A RealLinkCall that carries its own AuthSecret, which may be null at creation. The packet
 * encoder and decoder use this secret in place of the client's current one.
 */
package com.mi.milink.sdk.link;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.ICoreLinkClient;
import com.mi.milink.core.Request;
import com.mi.milink.core.connection.RealLinkCall;
import com.mi.milink.sdk.auth.AuthSecret;

public class SecretLinkCall extends RealLinkCall {

    public AuthSecret secret;

    public SecretLinkCall(@NonNull ICoreLinkClient coreLinkClient, @NonNull Request request, boolean isInternal, @Nullable AuthSecret secret) {
        super(coreLinkClient, request, isInternal);
        this.secret = secret;
    }
}
