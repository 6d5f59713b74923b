/*
 * Sends the coin spend as command 1043 on a fresh background thread, with the amount, description
 * and type as JSON text fields. A successful reply must carry "coins" at its top level, and that
 * value is passed to the caller as text. Missing fields, transport failures and exceptions all
 * reach the caller as one message string, and error codes are dropped.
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
 * Spends trial coins on the server (ConsumeCoins, 1043); the reply's "coins" is the balance left.
 */
public class CoinConsumer {

  Context context;

  public CoinConsumer(Context context) {
    this.context = context;
  }

  public void consumeCoins(
      final CoinCallback callback,
      final String consumecoins,
      final String descinfo,
      final String consumetype) {
    // Each call starts its own thread, which ends once the request has been handed to ChatApi.
    new Thread(
        new Runnable() {
          @Override
          public void run() {
            try {
              HashMap<String, String> params = new HashMap<>();
              params.put("consumecoins", consumecoins);
              params.put("descinfo", descinfo);
              params.put("consumetype", consumetype);

              String jsonData = new Gson().toJson(params);
              ChatApi.sendChatApi(
                  context,
                  "1043",
                  jsonData,
                  new TextCallback() {
                    @Override
                    public void onSuccess(String result) {
                      try {
                        JSONObject json = new JSONObject(result);
                        // Read from the top level of the reply, not from a "data" object. If the
                        // key is missing, the caller gets the network error text.
                        callback.onSuccess(json.getString("coins"));
                      } catch (JSONException e) {
                        callback.onFailed(context.getString(R.string.network_error));
                        e.printStackTrace();
                      }
                    }

                    @Override
                    public void onFailed(String result) {
                      callback.onFailed(result);
                    }

                    @Override
                    public void onFailed(String code, String result) {
                      // The code is dropped, and only the message reaches the caller.
                      callback.onFailed(result);
                    }
                  });
            } catch (Exception e) {
              // Covers anything thrown while the request is built or handed off.
              callback.onFailed(context.getString(R.string.network_error));
            }
          }
        })
        .start();
  }

  public interface CoinCallback {
    void onFailed(String info);

    void onSuccess(String coins);
  }
}
