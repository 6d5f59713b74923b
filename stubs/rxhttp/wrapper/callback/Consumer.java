/* Stand-in for the RxHttp library (rxhttp 3.x, not served here): only the members this app uses. */
package rxhttp.wrapper.callback;

/** Receives one value. */
public interface Consumer<T> {
    void accept(T t);
}
