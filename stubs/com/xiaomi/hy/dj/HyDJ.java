/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.hy.dj;

/** The pay service's address is held and never contacted. */
public final class HyDJ {
    public static String REMOTE_IP;

    private HyDJ() {
    }
}
