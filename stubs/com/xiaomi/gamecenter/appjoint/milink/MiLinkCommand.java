/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint.milink;

public final class MiLinkCommand {
    private MiLinkCommand() {
    }

    /** No long link here: the urls are ignored. */
    public static void registerUrls(String urls) {
    }
}
