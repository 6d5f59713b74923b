/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint.protocol;

import com.xiaomi.gamecenter.appjoint.utils.AccountType;

/** A signed-in app's token; the stand-in never holds one. */
public class ServiceToken {
    public static void reset(AccountType type) {
    }

    /** Nobody is ever signed in: null. */
    public static ServiceToken get(String appId) {
        return null;
    }
}
