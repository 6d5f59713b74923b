/*
 * Credential accessors for a user id, service token and security, current and previous B2 token
 * and security, plus clearing, copying and a type code.
 */
package com.mi.milink.sdk.auth;

import androidx.annotation.NonNull;

public interface AuthSecret {

    String getSecurity();

    void clear();

    String getUserId();

    @NonNull
    AuthSecret copy();

    String getB2Token();

    String getOldB2Token();

    String getOldB2Security();

    int getType();

    String getServiceToken();

    String getB2Security();
}
