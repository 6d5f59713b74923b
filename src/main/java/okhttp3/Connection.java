/*
 * Read-only view of a connection: its route, socket and protocol, never null, plus a handshake
 * that may be null.
 */
package okhttp3;

import java.net.Socket;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Connection {
    @NotNull
    Route route();

    @NotNull
    Socket socket();

    @Nullable
    Handshake handshake();

    @NotNull
    Protocol protocol();
}
