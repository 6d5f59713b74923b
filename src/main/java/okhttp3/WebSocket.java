/*
 * Contract for a web socket built from a Request: send queues text or binary messages, queueSize
 * reports what is waiting, close takes a code and optional reason, and Factory opens one with a
 * listener.
 */
package okhttp3;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WebSocket {
    @NotNull
    Request request();

    long queueSize();

    boolean send(@NotNull String text);

    boolean send(@NotNull ByteString bytes);

    boolean close(int code, @Nullable String reason);

    void cancel();

    interface Factory {
        @NotNull
        WebSocket newWebSocket(@NotNull Request request, @NotNull WebSocketListener listener);
    }
}
