/* Stand-in for the GravityEngine analytics SDK's config (not served here): only holds what it is given. */
package cn.gravity.android;

import android.content.Context;

public class GEConfig {
    public enum ModeEnum {
        NORMAL, DEBUG
    }

    private final String accessToken;
    private ModeEnum mode = ModeEnum.NORMAL;

    private GEConfig(String accessToken) {
        this.accessToken = accessToken;
    }

    public static GEConfig getInstance(Context context, String accessToken) {
        return new GEConfig(accessToken);
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }
}
