package app.handler;

/**
 * The handler a ProxyOptions holds.
 */
public interface ProxyHandler {
}
