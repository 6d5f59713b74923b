/*
 * Channel credentials. copy() returns a new instance over a snapshot of the current AuthState with
 * the same privacy key, so later in-memory changes to either one do not show in the other.
 */
package com.mi.milink.sdk.auth;

import androidx.annotation.NonNull;

public class ChannelAuthSecret extends AuthSecretBase {

    public ChannelAuthSecret(int appId, int storeId) {
        super(appId, storeId);
    }

    @Override
    public @NonNull AuthSecret copy() {
        AuthState oldState = helper;
        AuthState newState = new AuthState(oldState);
        String privacy;
        synchronized (this) {
            privacy = privacyKey;
        }
        return new ChannelAuthSecret(newState, privacy);
    }

    public ChannelAuthSecret(@NonNull AuthState miLinkSecretHelper, String privacy) {
        super(miLinkSecretHelper, privacy);
    }
}
