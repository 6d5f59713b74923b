/*
 * Adds each entry of its header map to every outgoing request before passing it on, and leaves the
 * request unchanged when the map is null or empty.
 */
package app.net.api;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamInterceptor implements Interceptor {
    private Map<String,String> headers;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        //添加Header
        if (null != headers && headers.size()>0){
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key)).build();
            }
        }

        Request request = builder.build();
        return chain.proceed(request);
    }
}
