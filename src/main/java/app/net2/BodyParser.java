/*
 * Base for turning an OkHttp Response into a ParsedResult; subclasses do the parsing, and content
 * length defaults to zero.
 */
package app.net2;

import java.io.IOException;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public abstract class BodyParser<T> {
    @NotNull
    public abstract result.ParsedResult<T> parseBody(@NotNull Response response) throws IOException;

    public long contentLength() {
        return 0L;
    }
}
