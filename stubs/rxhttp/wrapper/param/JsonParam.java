/* Stand-in for the RxHttp library (rxhttp 3.x, not served here): only the members this app uses. */
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST whose parameters go out as one JSON object (Gson, UTF-8), in the order they were added.
 */
public class JsonParam extends Param<JsonParam> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Map<String, Object> bodyParam = new LinkedHashMap<>();

    public JsonParam(String url) {
        super(url);
    }

    @Override
    public JsonParam add(String key, Object value) {
        bodyParam.put(key, value);
        return this;
    }

    @Override
    public Request buildRequest() {
        // Always plain Gson here; rxhttp serializes through the param's converter, which only
        // defaults to Gson.
        RequestBody body = RequestBody.create(new Gson().toJson(bodyParam), JSON);
        return new Request.Builder().url(getUrl()).post(body).build();
    }
}
