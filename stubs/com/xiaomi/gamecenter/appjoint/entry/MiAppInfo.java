/* Stand-in for the Xiaomi game/pay SDK (not served here): sign-in refuses, billing answers unpaid, nothing is sent. */
package com.xiaomi.gamecenter.appjoint.entry;

/** The app's id and key for the SDK. */
public class MiAppInfo {
    private String appId;
    private String appKey;
    private ScreenOrientation orientation;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setOrientation(ScreenOrientation orientation) {
        this.orientation = orientation;
    }

    /** No account is ever signed in: null. */
    public MiAccountInfo getAccount() {
        return null;
    }
}
