/*
 * Holds a constant User-Agent header value for HTTP use.
 */
package app.http;

import org.jetbrains.annotations.NotNull;

public final class HttpConfig {
    @NotNull
    public static final String USER_AGENT = "rxhttp/3.0.0";
}
