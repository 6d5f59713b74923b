/*
 * Turns the content into a request parameter and passes it to ChatApi.requestCommand as command
 * 1011. The callback gets ChatApi's outcome with nothing added here and no thread of its own.
 */
package com.mibelix.input.utils;

import android.content.Context;

import com.mibelix.input.network.ChatApi;

import java.util.HashMap;
import java.util.Map;

import app.callback.TextCallback;

/**
 * Sensitive-word check of user text through the business server (1011, keywordsCheck).
 */
public class SensitivityCheckUtils {

    /**
     * Sends content to the keyword check. A clean text ends in onSuccess with the server's reply;
     * rejected text ends in onFailed(code, hits) with the words that were hit, other failures in
     * the other onFailed forms.
     *
     * @param isJson true when content is already a JSON object to send as the request param;
     *               otherwise it is sent as {"text": content}
     */
    public static void sensitivityCheckNew(Context context, String content, boolean isJson, TextCallback callback) {
        String param = content;
        // When isJson is true the content is sent as it stands, so it must already be valid JSON.
        if (!isJson) {
            Map<String, String> params = new HashMap<>();
            params.put("text", content);
            param = GsonUtils.beanToJson(params);
        }
        ChatApi.requestCommand(context, "1011", param, 0, callback);
    }
}
