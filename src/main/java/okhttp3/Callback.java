/*
 * Receives the outcome of an enqueued Call: an IOException on failure, or a Response whose
 * handling may itself throw IOException.
 */
package okhttp3;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface Callback {
    void onFailure(@NotNull Call call, @NotNull IOException e);

    void onResponse(@NotNull Call call, @NotNull Response response) throws IOException;
}
