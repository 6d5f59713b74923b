/*
 * Stand-in for the GravityEngine analytics SDK (not served here): records nothing, sends nothing.
 * initialize answers at once through onFailed, saying analytics is not available.
 */
package cn.gravity.android;

import java.util.List;

public class GravityEngineSDK {
    public enum AutoTrackEventType {
        APP_INSTALL, APP_END, APP_CRASH, APP_VIEW_SCREEN, APP_CLICK
    }

    private final GEConfig config;

    private GravityEngineSDK(GEConfig config) {
        this.config = config;
    }

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        return new GravityEngineSDK(config);
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
    }

    public void initialize(String accessToken, String clientId, String userName, String channel,
                           InitializeCallback callback, boolean asyncInit) {
        if (callback != null) {
            callback.onFailed("analytics is not available in this build", null);
        }
    }
}
