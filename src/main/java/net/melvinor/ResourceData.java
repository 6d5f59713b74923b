/*
 * Mutable holder pairing a URL with header and cookie maps and a body stream; each getter returns
 * the stored object itself, so a caller that edits a returned map edits this holder too.
 */
package net.melvinor;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ResourceData {

    private URL url;
    /**
     * Starts as an empty map, so getHeaders returns non-null until setHeaders is given null; the
     * cookies map follows the same rule.
     */
    private Map<String, String> headers = new HashMap<>();
    private InputStream stream;
    private Map<String, String> cookies = new HashMap<>();


    public URL getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    public Map<String, String> getCookies() {
        return cookies;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public InputStream getStream() {
        return stream;
    }

    public void setCookies(Map<String, String> cookies) {
        this.cookies = cookies;
    }

}
