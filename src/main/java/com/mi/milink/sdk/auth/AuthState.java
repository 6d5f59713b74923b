/*
 * Holds one credential set in volatile fields and mirrors it to the key-value store chosen by
 * storeId. Whether the owning secret is a UserAuthSecret decides the key family: plain names such
 * as "b2_token" for user credentials, and the same names prefixed with "channel_" otherwise, so
 * both kinds can share one store. The constructor loads saved values, saveB2Tokens rotates and
 * persists tokens, and clearB2Tokens and clearAll empty fields and remove keys. Mutating methods
 * are synchronized on the instance, which is the same lock the secrets' setters take.
 */
package com.mi.milink.sdk.auth;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.mi.milink.kv.MiLinkKVStore;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.cache.KVConfigStores;

import java.nio.charset.StandardCharsets;

public final class AuthState {

    /**
     * Consulted only through instanceof, to pick the key family.
     */
    public final AuthSecret secret;

    public final int storeId;
    public final int appId;

    /**
     * Volatile, so getters on other threads see the latest value without locking. Keys missing
     * from the store load as "".
     */
    public volatile String userId;
    public volatile String serviceToken;
    public volatile String sSecurity;
    public volatile String b2Token;
    public volatile String b2Security;
    public volatile String oldB2Token;
    public volatile String oldB2Security;

    /**
     * Called from the constructor while the owning secret may still be under construction;
     * instanceof needs only its class, so that is enough.
     */
    public final void loadFromStore() {
        SharedPreferences sp = KVConfigStores.getStore(storeId);
        if (secret instanceof UserAuthSecret) {
            userId = sp.getString("user_id", "");
            serviceToken = sp.getString("service_token", "");
            sSecurity = sp.getString("s_security", "");
            b2Token = sp.getString("b2_token", "");
            b2Security = sp.getString("b2_security", "");
            oldB2Token = sp.getString("old_b2_token", "");
            oldB2Security = sp.getString("old_b2_security", "");
        } else {
            userId = sp.getString("channel_user_id", "");
            serviceToken = sp.getString("channel_service_token", "");
            sSecurity = sp.getString("channel_s_security", "");
            b2Token = sp.getString("channel_b2_token", "");
            b2Security = sp.getString("channel_b2_security", "");
            oldB2Token = sp.getString("channel_old_b2_token", "");
            oldB2Security = sp.getString("channel_old_b2_security", "");
        }
    }

    /**
     * Empties the current and previous B2 values in memory and in the store; the user id, service
     * token and security are kept.
     */
    public synchronized void clearB2Tokens() {
        b2Token = "";
        b2Security = "";
        oldB2Token = "";
        oldB2Security = "";
        MiLinkKVStore.Editor editor = KVConfigStores.getStore(storeId).edit();
        removeStoredKeys(editor);
    }

    /**
     * Calls apply() on the given editor, so any removals already queued on it, as in clearAll, are
     * committed in the same batch.
     */
    public final void removeStoredKeys(@NonNull MiLinkKVStore.Editor editor) {
        if (secret instanceof UserAuthSecret) {
            editor.remove("b2_token")
                    .remove("b2_security")
                    .remove("old_b2_token")
                    .remove("old_b2_security").apply();
        } else {
            editor.remove("channel_b2_token")
                    .remove("channel_b2_security")
                    .remove("channel_old_b2_token")
                    .remove("channel_old_b2_security").apply();
        }
    }

    /**
     * Saved values are read right away; see loadFromStore.
     */
    public AuthState(@NonNull AuthSecret secret, int appId, int storeId) {
        this.secret = secret;
        this.storeId = storeId;
        this.appId = appId;
        loadFromStore();
    }

    public synchronized void saveB2Tokens(byte[] b2Token, byte[] b2Security) {
        // Both arrays must be non-null and non-empty. Otherwise the call only logs and changes
        // nothing, so the existing pair stays in place.
        if (b2Token == null || b2Token.length == 0 || b2Security == null || b2Security.length == 0) {
            MiLinkLog
                    .get(storeId)
                    .e(AuthState.class.getSimpleName(),
                                    "login error:b2Token or b2Security is invalidate.");

            return;
        }

        // Rotates before overwriting. If b2Token was "A" and the new bytes decode to "B",
        // oldB2Token becomes "A" and b2Token becomes "B"; a later save of "C" drops "A".
        this.oldB2Token = this.b2Token;
        this.oldB2Security = this.b2Security;

        // The bytes are decoded as UTF-8.
        this.b2Token = new String(b2Token, StandardCharsets.UTF_8);
        this.b2Security = new String(b2Security, StandardCharsets.UTF_8);

        MiLinkKVStore store = KVConfigStores.getStore(storeId);
        // Writes all seven fields, not just the tokens, so values set through UserAuthSecret's
        // setters reach the store here; null values are stored as "".
        if (secret instanceof UserAuthSecret) {
            store.edit()
                    .putString("user_id", userId == null ? "" : userId)
                    .putString("service_token",
                            serviceToken == null ? "" : serviceToken)
                    .putString("s_security", sSecurity == null ? "" : sSecurity)
                    .putString("b2_token", this.b2Token)
                    .putString("b2_security", this.b2Security)
                    .putString("old_b2_token", this.oldB2Token)
                    .putString("old_b2_security", this.oldB2Security).apply();
        } else {
            store.edit()
                    .putString("channel_user_id", userId == null ? "" : userId)
                    .putString("channel_service_token", serviceToken == null ? "" : serviceToken)
                    .putString("channel_s_security", sSecurity == null ? "" : sSecurity)
                    .putString("channel_b2_token", this.b2Token)
                    .putString("channel_b2_security", this.b2Security)
                    .putString("channel_old_b2_token", this.oldB2Token)
                    .putString("channel_old_b2_security", this.oldB2Security).apply();
        }
    }

    /**
     * Unlike clearB2Tokens, this also empties the user id, service token and security.
     */
    public synchronized void clearAll() {
        userId = "";
        serviceToken = "";
        sSecurity = "";
        b2Token = "";
        b2Security = "";
        oldB2Token = "";
        oldB2Security = "";

        MiLinkKVStore.Editor editor = KVConfigStores.getStore(storeId).edit();
        if (secret instanceof UserAuthSecret) {
            editor.remove("user_id")
                    .remove("service_token")
                    .remove("s_security");
        } else {
            editor.remove("channel_user_id")
                    .remove("channel_service_token")
                    .remove("channel_s_security");
        }
        // removeStoredKeys adds the four B2 removals and applies the whole editor, including the
        // three removals queued above.
        removeStoredKeys(editor);
    }

    public int getAppId() {
        return appId;
    }

    public int getStoreId() {
        return storeId;
    }

    /**
     * Snapshot copy: field values are read one by one without locking, and nothing is loaded from
     * the store. The new state keeps the same secret reference, so its key family matches the
     * source.
     */
    public AuthState(@NonNull AuthState helper) {
        secret = helper.secret;
        storeId = helper.getStoreId();
        appId = helper.getAppId();
        userId = helper.userId;
        serviceToken = helper.serviceToken;
        sSecurity = helper.sSecurity;
        b2Token = helper.b2Token;
        b2Security = helper.b2Security;
        oldB2Token = helper.oldB2Token;
        oldB2Security = helper.oldB2Security;
    }

}
