/*
 * Builds a one-entry JSON body holding the telephone number and sends it through ChatApi on a new
 * background thread. The success text is parsed as a JSON object, and only its authcode string
 * reaches the caller's onSuccess. Both of ChatApi's failure forms end in the caller's
 * single-argument onFailed, so the server's code is dropped. A parse error or a synchronous
 * exception becomes the network_error text.
 */
package com.mibelix.input.network;

import android.content.Context;

import app.callback.TextCallback;

import com.google.gson.Gson;
import com.mibelix.input.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to send an SMS code to a phone (SendAuthCode, 1057); the reply carries the same
 * code as "authcode", which the caller compares with what the user types.
 */
public class PhoneCodeRequest {

  /**
   * Used both by ChatApi and for looking up the network_error text when something fails.
   */
  Context context;

  public PhoneCodeRequest(Context context) {
    this.context = context;
  }

  public void requestCode(final TextCallback callback, final String telephone) {
    new Thread(
        new Runnable() {
          @Override
          public void run() {
            // Catches only what is thrown on this thread while the request is built and sent;
            // failures reported later arrive through the inner callback instead.
            try {
              HashMap<String, String> params = new HashMap<>();
              params.put("telephone", telephone);

              String jsonData = new Gson().toJson(params);
              ChatApi.sendChatApi(
                  context,
                  "1057",
                  jsonData,
                  new TextCallback() {
                    @Override
                    public void onSuccess(String result) {
                      try {
                        JSONObject json = new JSONObject(result);
                        // A reply that is not a JSON object, or that lacks authcode, throws
                        // JSONException and is reported as network_error, never as a success.
                        callback.onSuccess(json.getString("authcode"));
                      } catch (JSONException e) {
                        callback.onFailed(context.getString(R.string.network_error));
                        e.printStackTrace();
                      }
                    }

                    @Override
                    public void onFailed(String result) {
                      callback.onFailed(result);
                    }

                    // The server code is discarded here; the caller only sees the message.
                    @Override
                    public void onFailed(String code, String result) {
                      callback.onFailed(result);
                    }
                  });
            } catch (Exception e) {
              callback.onFailed(context.getString(R.string.network_error));
            }
          }
        })
        .start();
  }
}
