/*
 * Channel-side credentials whose service token and security come from a public key rather than a
 * login. The constructor loads stored values through AuthState and seeds the key store with the
 * built-in key strings if it holds none. When the service token or security is still empty, it
 * picks one key at random and puts the key's id and text into the shared AuthState. A random
 * privacy key is generated once per instance. Getters read straight from the AuthState fields, so
 * anything sharing that AuthState sees the same values.
 */
package com.mi.milink.sdk.auth;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mi.milink.kv.MiLinkKVStore;
import com.mi.milink.sdk.cache.KVConfigStores;
import com.mi.milink.sdk.data.PublicKey;
import com.mi.milink.sdk.data.PublicKeySet;

import java.security.SecureRandom;
import java.util.Random;

public abstract class AuthSecretBase implements ChannelConfig {

    /**
     * Fallback key texts. A key's id is its index here as a string, both when seeding the store
     * and when a key is picked directly.
     */
    public static final String[] publicKeys =
            {
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyyJogBGwLOXYp71IhCQuS0dqkrT0B62qat/P2kB/vdIC+eS0egYcGIvh73VQB6nyc4/jb5pdLeMyImf64EIwIfMqa6iWl0MBI9oXwjs9Dct70PE8FvtcwjUz/1ts0nBF/0vkll8f2W5XlcciEHuXBvBjOcshL866/w3f+Bg5woQIDAQAB",
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDH6Tvnsh5NM6WBzRqkHS5pyijmQ/W5LaL41CS7UGFNZlsl7/dke9Rt8tErcjzydbQ+fbXMD8dw36yIV64Q7CSkWr/qmy69/wBuijWWX4evFe557y5xm8GjhAPu4Yjz8TidqbI2H2EzSEjFltmSx2gpxEts//ifjLcMKhR43HSIKwIDAQAB",
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDp9WJz0gTAQP5oneVMs+ubmBDn7uFbNJOetNH19Ze+4EyYxyg7zPr9rGlWuNmiQzd7KeHB6uOOBTOIYtRl0J/z4fx5aPejleHfJEd8urjkMCEReDTLKrFa0IeBHRqy8FyGjMtVQJUw9V30Jvy7WFFB07rTw1Lt2mJsQOpPt4CjPwIDAQAB",
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD+qNU/W2iWBi5APoJ9nOSgD1IFCI18OQ6ksWDqjWK0GIpOU0wapEa9cVKbbhDkGwpX5I5JEuHygPsAEMWLRF6zr9h5RqdOjISlaeAU4nwsd4dJRNHeHON5COkGo38Eu9PJSGzOed7sjCC7XxCI+E2N7hiaFRQlF2obHQch6Cnb9wIDAQAB"
            };

    /**
     * Shared state holder. Its constructor has already loaded the stored values, so the key steps
     * below can see them.
     */
    public AuthState helper;

    public AuthSecretBase(int appId, int storeId) {
        helper = new AuthState(this, appId, storeId);
        // Seeding comes before ensureKeysLoaded so that loadChannelKey normally finds a stored,
        // non-empty key set.
        seedPublicKeys();
        ensureKeysLoaded();
        privacyKey = generateRandomKey();
    }

    @Override
    public synchronized String getSecurity() {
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
    public synchronized String getServiceToken() {
        return helper.serviceToken;
    }

    @Override
    public String getB2Security() {
        return helper.b2Security;
    }

    @Override
    public int getType() {
        // 2 marks channel credentials; UserAuthSecret returns 1.
        return 2;
    }

    /**
     * Picks a key only when either value is empty (null or ""), so a service token and security
     * restored from the store are kept.
     */
    public final void ensureKeysLoaded() {
        String serviceToken = helper.serviceToken;
        String sSecurity = helper.sSecurity;
        if (TextUtils.isEmpty(serviceToken) || TextUtils.isEmpty(sSecurity)) {
            loadChannelKey();
        }
    }

    /**
     * Generated once for each instance built by the public constructor; the copy constructor takes
     * a given value instead.
     */
    public final String privacyKey;

    /**
     * Builds a string of sixteen lowercase letters, each one drawn from a SecureRandom.
     */
    public final String generateRandomKey() {
        final int KEY_LEN = 16;
        StringBuilder sb = new StringBuilder(KEY_LEN);
        Random r = new SecureRandom();

        for (int i = 0; i < KEY_LEN; i++) {
            sb.append((char) ('a' + r.nextInt(25)));
        }

        return sb.toString();
    }

    public final void loadChannelKey() {
        PublicKeySet publicKeySet = KVConfigStores
                .getStore(helper.storeId)
                .getParcelable("channel_public_key",
                        PublicKeySet.CREATOR, null);

        PublicKey key;
        // A stored, non-empty set takes priority; with three stored keys, for example, nextInt(3)
        // picks index 0, 1 or 2.
        if (publicKeySet != null && !publicKeySet.isEmpty()) {
            int randomIndex = new Random().nextInt(publicKeySet.size());
            key = publicKeySet.get(randomIndex);
        } else {
            // With nothing stored, one of the four built-in strings is chosen; index 2 gives the
            // id "2".
            Random r = new Random();
            int randomIndex = r.nextInt(publicKeys.length);
            key = new PublicKey(String.valueOf(randomIndex), publicKeys[randomIndex]);
        }

        // This can only happen if the stored set hands back a null entry; the fields then stay as
        // they were.
        if (key == null) {
            return;
        }

        // The key id becomes the service token and the key text becomes the security. Each write
        // locks the AuthState, the same monitor its synchronized methods use. Neither value is
        // written to the store here.
        String id = key.getId();
        synchronized (helper) {
            helper.serviceToken = id;
        }

        String sSecurity = key.getKey();
        synchronized (helper) {
            helper.sSecurity = sSecurity;
        }
    }

    public final void seedPublicKeys() {
        MiLinkKVStore store = KVConfigStores.getStore(helper.storeId);
        PublicKeySet publicKeySet = store.getParcelable(
                "channel_public_key",
                PublicKeySet.CREATOR, null);
        // An existing non-empty set is left untouched, so the built-in keys are written only when
        // none is stored.
        if (publicKeySet != null && !publicKeySet.isEmpty()) {
            return;
        }

        PublicKeySet keySet = new PublicKeySet(publicKeys.length);
        for (int i = 0; i < publicKeys.length; ++i) {
            PublicKey publicKey = new PublicKey(String.valueOf(i), publicKeys[i]);
            keySet.add(publicKey);
        }
        // The stored ids are the array indices as strings.
        store.edit().putParcelable("channel_public_key", keySet).apply();
    }

    /**
     * Used by copies: takes an existing AuthState and privacy key without touching the store or
     * picking a key.
     */
    public AuthSecretBase(@NonNull AuthState miLinkSecretHelper, String privacyKey) {
        helper = miLinkSecretHelper;
        this.privacyKey = privacyKey;
    }
}
