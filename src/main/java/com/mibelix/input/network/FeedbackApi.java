/*
 * Sends user feedback and arbitrary parameter maps to the server through ChatApi, each call on its
 * own new thread and each method with its own fixed request code. Both methods turn their
 * arguments into a JSON object with Gson and read the reply the same way. Status "0" passes the
 * server's descinfo text to onSuccess, "100027" yields a fixed message, and any other status
 * yields descinfo as the failure text. A failure while building or sending the request, or a reply
 * that is not JSON or lacks a needed key, ends in the network_error string.
 */
package com.mibelix.input.network;

import android.content.Context;

import app.callback.TextCallback;

import com.google.gson.Gson;
import com.mibelix.input.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackApi {

  Context context;

  public FeedbackApi(Context context) {
    this.context = context;
  }

  public void submitFeedback(
      final String title,
      final String type,
      final String advice,
      final String contact,
      final String url,
      final TextCallback callback) {
    new Thread(
        new Runnable() {
          @Override
          public void run() {
            try {
              // By default Gson leaves out map entries whose value is null, so a null argument
              // drops that key from the request instead of sending it empty.
              HashMap<String, String> params = new HashMap<>();
              params.put("title", title);
              params.put("type", type);
              params.put("advice", advice);
              params.put("contact", contact);
              params.put("url", url);

              String jsonData = new Gson().toJson(params);
              ChatApi.sendChatApi(
                  context,
                  "1112",
                  jsonData,
                  new TextCallback() {
                    @Override
                    public void onSuccess(String result) {
                      try {
                        JSONObject json = new JSONObject(result);
                        String status = json.getString("status");
                        if (status.equals("0")) {
                          // On success the caller gets the server's descinfo text, not the raw
                          // reply.
                          callback.onSuccess(json.getString("descinfo"));
                        } else if (status.equals("100027")) {
                          callback.onFailed("请检查权限或升级版本");
                        } else {
                          callback.onFailed(json.getString("descinfo"));
                        }
                      } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailed(context.getString(R.string.network_error));
                      }
                    }

                    @Override
                    public void onFailed(String result) {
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

  /**
   * The map may hold any values, so Gson writes numbers and booleans as JSON numbers and booleans,
   * not strings. The map is read later, on the worker thread, so the caller must not change it
   * after this call returns.
   */
  public void postParams( final HashMap<String, Object> params,
      final TextCallback callback) {
    new Thread(
        new Runnable() {
          @Override
          public void run() {
            try {


              String jsonData = new Gson().toJson(params);
              ChatApi.sendChatApi(
                  context,
                  "1177",
                  jsonData,
                  new TextCallback() {
                    @Override
                    public void onSuccess(String result) {
                      try {
                        JSONObject json = new JSONObject(result);
                        String status = json.getString("status");
                        if (status.equals("0")) {
                          callback.onSuccess(json.getString("descinfo"));
                        } else if (status.equals("100027")) {
                          callback.onFailed("请检查权限或升级版本");
                        } else {
                          callback.onFailed(json.getString("descinfo"));
                        }
                      } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailed(context.getString(R.string.network_error));
                      }
                    }

                    @Override
                    public void onFailed(String result) {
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
