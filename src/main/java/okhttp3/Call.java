/*
 * Contract for one request exchange, run blocking through execute or asynchronously through
 * enqueue with a Callback; it can be cancelled, queried and cloned, and Factory builds one from a
 * Request.
 */
package okhttp3;

import java.io.IOException;

import okio.Timeout;

import org.jetbrains.annotations.NotNull;

public interface Call extends Cloneable {
    @NotNull
    Request request();

    @NotNull
    Response execute() throws IOException;

    void enqueue(@NotNull Callback responseCallback);

    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    @NotNull
    Timeout timeout();

    @NotNull
    Call clone();

    interface Factory {
        @NotNull
        Call newCall(@NotNull Request request);
    }
}
