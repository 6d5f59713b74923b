/* Stand-in for the RxHttp library (rxhttp 3.x, not served here): only the members this app uses. */
package rxhttp.wrapper.param;

import okhttp3.Request;

/**
 * One request being put together: its url and its parameters, turned into an OkHttp request by
 * buildRequest().
 */
public abstract class Param<P extends Param<P>> {

    private String url;

    public Param(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @SuppressWarnings("unchecked")
    public P setUrl(String url) {
        this.url = url;
        return (P) this;
    }

    /** Adds one parameter; a later value under the same key replaces the earlier one. */
    public abstract P add(String key, Object value);

    public abstract Request buildRequest();
}
