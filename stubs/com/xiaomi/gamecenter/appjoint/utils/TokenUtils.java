/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint.utils;

import com.xiaomi.hy.dj.model.ServiceToken;

public final class TokenUtils {
    private TokenUtils() {
    }

    /** Nobody is ever signed in: null. */
    public static ServiceToken getToken() {
        return null;
    }
}
