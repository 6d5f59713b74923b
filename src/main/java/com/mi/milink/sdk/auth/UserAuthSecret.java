/*
 * User login credentials backed by an AuthState that stores under the unprefixed keys. The user
 * id, service token and security are set through the setters, which change memory only; the values
 * are written out when AuthState.saveB2Tokens runs. copy() wraps a snapshot AuthState, so the
 * copy's in-memory fields are independent of the original.
 */
package com.mi.milink.sdk.auth;

import androidx.annotation.NonNull;

public class UserAuthSecret implements AuthSecret {

    public AuthState helper;

    public UserAuthSecret(int appId, int storeId) {
        helper = new AuthState(this, appId, storeId);
    }

    @Override
    public String getSecurity() {
        return helper.sSecurity;
    }

    @Override
    public void clear() {
        helper.clearB2Tokens();
    }

    @Override
    public String getUserId() {
        return helper.userId;
    }

    @Override
    public @NonNull AuthSecret copy() {
        AuthState oldState = helper;
        AuthState newState = new AuthState(oldState);
        return new UserAuthSecret(newState);
    }

    @Override
    public String getB2Token() {
        return helper.b2Token;
    }

    @Override
    public String getOldB2Token() {
        return helper.oldB2Token;
    }

    @Override
    public String getOldB2Security() {
        return helper.oldB2Security;
    }

    @Override
    public int getType() {
        // 1 marks user credentials; channel credentials return 2.
        return 1;
    }

    @Override
    public String getServiceToken() {
        return helper.serviceToken;
    }

    @Override
    public String getB2Security() {
        return helper.b2Security;
    }

    public void setUserId(String userId) {
        // Locks the AuthState so this write cannot land in the middle of its synchronized
        // saveB2Tokens or clearAll.
        synchronized (helper) {
            helper.userId = userId;
        }
    }

    public void setServiceToken(String serviceToken) {
        synchronized (helper) {
            helper.serviceToken = serviceToken;
        }
    }

    public void setSSecurity(String sSecurity) {
        synchronized (helper) {
            helper.sSecurity = sSecurity;
        }
    }

    /**
     * Takes an existing state as it is; nothing is loaded from the store.
     */
    public UserAuthSecret(@NonNull AuthState miLinkSecretHelper) {
        helper = miLinkSecretHelper;
    }
}
