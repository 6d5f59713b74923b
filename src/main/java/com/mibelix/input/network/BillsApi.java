/*
 * Loads the user's bills on a new background thread by sending a fixed request code with an empty
 * body through ChatApi, then maps the JSON reply onto a Bills object with Gson. The reply's status
 * field picks the outcome: "0" succeeds, while "100027" and every other status fail with a
 * message.
 */
package com.mibelix.input.network;

import android.content.Context;

import app.callback.TextCallback;

import com.google.gson.Gson;
import com.mibelix.input.R;
import com.mibelix.input.network.bean.Bills;

import org.json.JSONObject;

public class BillsApi {

  Context context;

  public BillsApi(Context context) {
    this.context = context;
  }

  public void fetchBills(final BillsCallback callback) {
    new Thread(
        new Runnable() {
          @Override
          public void run() {
            try {

              ChatApi.sendChatApi(
                  context,
                  "1030",
                  "",
                  new TextCallback() {
                    @Override
                    public void onSuccess(String result) {
                      try {
                        JSONObject json = new JSONObject(result);
                        String status = json.getString("status");
                        if (status.equals("0")) {
                          // Gson maps the whole reply here, so the fields of Bills are read from
                          // the reply's top level, beside status.
                          Bills bills = new Gson().fromJson(result, Bills.class);

                          callback.onBillsLoaded(bills);
                        } else if (status.equals("100027")) {
                          callback.onFailed("请检查权限或升级版本");
                        } else {
                          callback.onFailed(json.getString("descinfo"));
                        }
                      } catch (Exception e) {
                        // An empty message, not the network_error text, marks a reply that could
                        // not be read or mapped.
                        callback.onFailed("");
                        e.printStackTrace();
                      }
                    }

                    @Override
                    public void onFailed(String result) {
                      callback.onFailed(result);
                    }
                  });
            } catch (Exception e) {
              // This path runs on the worker thread, so the caller must change threads itself
              // before touching views.
              callback.onFailed(context.getString(R.string.network_error));
            }
          }
        })
        .start();
  }

  public interface BillsCallback {
    void onBillsLoaded(Bills bills);

    void onFailed(String message);
  }
}
