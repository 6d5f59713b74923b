/*
 * OkHttp interceptor that encrypts request bodies and decrypts response bodies, keyed by the
 * command id taken from the URL's c parameter. intercept extracts the id and the URL text before
 * the first c=, then hands both to encryptRequest before the call and to decryptResponse after it.
 * Those methods compare that prefix with ApiConfig's bizUrl, tweetUrl and ttsUrl to choose between
 * whole-body crypto and crypto of the JSON data field, and pass any other body through unchanged.
 * Requests without a command id are not touched in either direction.
 */
package app.net.api;

import com.fenvero.common.utils.CryptoUtils;
import com.mibelix.input.utils.StringUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import log.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataEncryptInterceptor implements Interceptor {
    private static final String TAG = "DataEncryptInterceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String str = request.url().toString();
        Logger.debug("DataEncryptInterceptor", "Url path: " + request.url());
        // Splitting on the literal c= finds its first occurrence anywhere in the URL, not only as
        // a query key. For a URL ending in ?c=1041&x=1, split[0] is everything up to and including
        // the ? and is kept for the host checks, while split[1] is 1041&x=1.
        String[] split = str.split("c=");
        String cmd = null;
        if (split.length > 1) {
            cmd = request.url().queryParameter("c");
            // If OkHttp finds no c parameter, the raw text after c= is used instead, cut at the
            // first &, so 1041&x=1 gives 1041.
            if (StringUtil.isEmpty(cmd)){
                cmd = stripQuery(split[1]);
            }
        }

        Logger.debug("DataEncryptInterceptor", "cmd: " + cmd);
        // Legacy-host requests skip encryption, but the response step below has no such check, so
        // it runs for every request with a command id.
        if (cmd != null && !str.startsWith(ApiConfig.legacyUrl)) {
            request = encryptRequest(request, cmd, split[0]);
        }
        Response proceed = chain.proceed(request);
        if (cmd != null) {
            proceed = decryptResponse(proceed, cmd, split[0]);
        }

        return proceed;
    }

     private Response decryptResponse(Response response, String cmd, String splitUrl) throws IOException {
        Response.Builder newResponseBuilder;
        // Only responses that carry a body by HTTP rules are rewritten; others, such as HEAD
        // replies or 204, are returned as they are.
        if (HttpHeaders.promisesBody(response)) {
            ResponseBody body = response.body();
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            // When the content type gives no charset, the platform default is used here, whereas
            // encryptRequest falls back to UTF-8.
            Charset UTF8 = Charset.defaultCharset();
            MediaType contentType = body.contentType();
            Charset charset = UTF8;
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            String decryptStr = buffer.clone().readString(charset);
            Logger.debug("DataEncryptInterceptor", "decrypt  cmd11==" + cmd + "    length==" + decryptStr.length());
            String result = decryptStr;
        
            if (cmd != null) {
                if (splitUrl.contains(ApiConfig.bizUrl)) {
                    //业务服务器
                    result = CryptoUtils.decrypt(decryptStr, cmd);

                } else if (splitUrl.contains(ApiConfig.tweetUrl) || splitUrl.contains(ApiConfig.ttsUrl)) {
                    // For these servers the body must be a JSON object with a data string; a
                    // missing data key or an unparseable body raises JSONException.
                    try {
                        JSONObject json = new JSONObject(decryptStr);
                        String decrypt = json.getString("data");
                        //legacyUrl 返回的 data 不加密
                        if (!splitUrl.startsWith(ApiConfig.legacyUrl)){
                            decrypt = CryptoUtils.decryptData(decrypt, cmd);
                        }

                        //按解密后的类型写回 data
                        if (StringUtil.isNotEmpty(decrypt) && decrypt.startsWith("{")) {
                            json.put("data", new JSONObject(decrypt));
                        } else if (StringUtil.isNotEmpty(decrypt) && decrypt.startsWith("[")) {
                            json.put("data", new JSONArray(decrypt));
                        } else if (StringUtil.isNotEmpty(decrypt)) {
                            json.put("data", decrypt);
                        }
                        result = json.toString();
                    } catch (JSONException e) {
                        // Malformed JSON becomes an IOException, so the call fails rather than
                        // returning the raw body.
                        throw new IOException(e);
                    }
                }
            }
            Logger.debug("DataEncryptInterceptor", "cmd22==" + cmd);
            ResponseBody body1;
            // result is null only when a decrypt call returned null, and the raw body text is then
            // used instead; the original content type is kept either way.
            if (result != null) {
                body1 = ResponseBody.create(contentType, result);
            } else {
                body1 = ResponseBody.create(contentType, decryptStr);
            }

            newResponseBuilder = response.newBuilder();
            newResponseBuilder.body(body1);
            response = newResponseBuilder.build();
        }



        return response;
    }

    private Request encryptRequest(Request oldReq, String cmd, String splitUrl) throws IOException {
        RequestBody body = oldReq.body();
        if (body != null) {
            Buffer buffer = new Buffer();
            // The whole body is copied into memory so it can be read as text and replaced.
            body.writeTo(buffer);
            Charset UTF8 = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            Charset charset = UTF8;
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            String string = buffer.readString(charset);
            Logger.debug("DataEncryptInterceptor", "encrypt  cmd==" + cmd + " length==" + string.length());
            String encryptStr = string;
            if (splitUrl.contains(ApiConfig.bizUrl)) {

                encryptStr = CryptoUtils.encrypt(encryptStr, cmd);

            } else if (splitUrl.contains(ApiConfig.tweetUrl) || splitUrl.contains(ApiConfig.ttsUrl)) {

                encryptStr = CryptoUtils.encryptData(encryptStr, cmd);
            }
            // An empty or null crypto result is sent as an empty body instead of failing.
            if (StringUtil.isEmpty(encryptStr)) {
                encryptStr = "";
            }
            Logger.debug("DataEncryptInterceptor", "encrypt  encryptStr length==" + encryptStr.length());
            RequestBody body1 = RequestBody.create(encryptStr, contentType);
            return oldReq.newBuilder().method(oldReq.method(), body1).build();
        } else {
            // Requests without a body, such as GETs, go out unchanged even when they have a
            // command id.
            return oldReq;
        }

    }
    /**
     * Returns the text before the first &, or the whole string when there is none; a null argument
     * throws inside the try and yields an empty string.
     */
    public String stripQuery(String string) {
        try
        {
           return string.split("&")[0];
        }catch (Exception e){
            return "";
        }
    }

}
