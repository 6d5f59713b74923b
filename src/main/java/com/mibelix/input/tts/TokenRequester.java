/*
 * Fetches a speech token on a new background thread by sending request code 1058 through ChatApi.
 * It then parses the JSON reply and hands the token, expiry time and app key to a TokenCallback.
 * Every failure reaches the same callback's onFailed, with a prefix that tells request errors from
 * parse errors.
 */
package com.mibelix.input.tts;

import android.content.Context;

import app.callback.TextCallback;

import com.mibelix.input.BaseApplication;
import com.mibelix.input.network.ChatApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取token
 */
public class TokenRequester {

    private Context context;

    public TokenRequester(Context context) {
        this.context = context;
    }

    /**
     * Returns at once; the network call and every callback happen after the new thread starts.
     */
    public static void requestToken(final TokenCallback tokenCallback) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    // Code 1058 with an empty payload selects the token request, and failure text
                    // from ChatApi is passed through unchanged.
                    ChatApi.sendChatApi(BaseApplication.appContext, "1058", "", new TextCallback() {
                        @Override
                        public void onFailed(final String info) {
                            if (tokenCallback != null)
                                tokenCallback.onFailed(info);
                        }

                        @Override
                        public void onSuccess(final String result) {

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // The status value is read but never used; its only effect is that
                                // a reply without a status key takes the parse-error path.
                                jsonObject.getString("status");

                                // Token, ExpireTime and Appkey must all be present, and any
                                // missing key is reported through onFailed with the JSONException
                                // message.
                                tokenCallback.onTokenReceived(
                                        jsonObject.getString("Token"),
                                        jsonObject.getString("ExpireTime"),
                                        jsonObject.getString("Appkey")
                                );
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (tokenCallback != null)
                                    tokenCallback.onFailed("token解析异常:" + "JSONException==" + e.getMessage());
                            }



                        }
                    });


                } catch (Exception e) {
                    // Exceptions thrown by the sendChatApi call reach onFailed with a
                    // request-error prefix, distinct from the parse-error prefix above.
                    tokenCallback.onFailed("token请求异常:" + "Exception==" + e.getMessage());
                }
            }
        }).start();
    }

    public interface TokenCallback {

        void onTokenReceived(final String token, String expireTime, String appKey);

        void onFailed(final String message);

    }

}
