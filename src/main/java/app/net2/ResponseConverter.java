/*
 * Two-way conversion between OkHttp bodies and objects: reading a response body into a given
 * reflected Type, and encoding an object as a request body.
 */
package app.net2;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public interface ResponseConverter {
    /**
     * 将响应体转为目标类型
     *
     * @throws IOException  转换失败
     */
    @NotNull
    <T> T readValue(@NotNull ResponseBody body, @NotNull Type type, boolean toNullIfException) throws IOException;

    /**
     * 将对象转为请求体
     *
     * @throws IOException  转换失败
     */
    default <T> RequestBody convert(T object) throws IOException {
        // The default ignores the object and sends an empty body with no media type.
        return RequestBody.create(null, new byte[0]);
    }
}
