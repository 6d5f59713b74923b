/*
 * Hands the connect thread a new, unconnected plain Socket on each createSocket call, leaving the
 * connecting to the caller.
 */
package app.link;

import com.mi.milink.core.connection.ICoreSocketFactory;

import java.net.Socket;

/**
 * 默认的socket工厂类，创建一个未连接的tcp socket
 */
public class DefaultSocketFactory implements ICoreSocketFactory {

    public DefaultSocketFactory(final CoreTcpConnection coreTcpConnection) {
    }

    @Override
    public Socket createSocket() throws Exception {
        return new Socket();
    }
}
