/*
 * Mutable holder for connection settings: connect and read timeouts, both 0 unless set, and a
 * `Proxy` that is `Proxy.NO_PROXY` unless set. The three-argument constructor sets all three
 * values at once. `setProxyAddress` builds a proxy of the given type from a host and port.
 */
package app.net;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class NetConfig {
    private int connectTimeout = 0;
    private int readTimeout = 0;
    private Proxy proxy = Proxy.NO_PROXY;

    public NetConfig(int connectTimeout, int readTimeout, Proxy proxy) {
        this.connectTimeout  = connectTimeout;
        this.readTimeout = readTimeout;
        this.proxy = proxy;
    }

    public NetConfig() {
    }

    /**
     * 设置连接超时时间
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * 获取连接超时时间
     */
    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    /**
     * 设置代理
     */
    public void setProxyAddress(String ip, int port, Proxy.Type type ) {
        // `InetSocketAddress` tries to resolve the host here and throws `IllegalArgumentException`
        // for a port outside 0–65535.
        InetSocketAddress add = new InetSocketAddress(ip, port);
        // `Proxy` rejects an address paired with `Type.DIRECT` by throwing
        // `IllegalArgumentException`, and the previous proxy is then kept.
        this.proxy = new Proxy(type, add);
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    /**
     * 获取读取超时时间
     */
    public int getReadTimeout() {
        return this.readTimeout;
    }

    /**
     * 设置读取超时时间
     */
    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * 获取代理
     */
    public Proxy getProxy() {
        return this.proxy;
    }
}
