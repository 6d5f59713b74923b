/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint.entry;

/** A signed-in account; the stand-in never produces one. */
public class MiAccountInfo {
    private String uid = "";

    public String getUid() {
        return uid;
    }
}
