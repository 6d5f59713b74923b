/* Stand-in for the milink long-link SDK (not served here): the gateway host and its addresses, held only. */
package com.mi.milink.sdk.config;

import com.mi.milink.sdk.data.ServerProfile;

public class AppIpConfig {
    public final String host;
    public final ServerProfile[] profiles;

    public AppIpConfig(String host, ServerProfile[] profiles) {
        this.host = host;
        this.profiles = profiles;
    }
}
