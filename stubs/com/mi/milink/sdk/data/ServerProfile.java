/* Stand-in for the milink long-link SDK (not served here): one gateway address, held only. */
package com.mi.milink.sdk.data;

public class ServerProfile {
    public final String ip;
    public final int port;
    public final int protocol;
    public final int type;

    public ServerProfile(String ip, int port, int protocol, int type) {
        this.ip = ip;
        this.port = port;
        this.protocol = protocol;
        this.type = type;
    }
}
