/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint.pay;

public final class SDKConfig {
    public static boolean isTest = false;

    private SDKConfig() {
    }
}
