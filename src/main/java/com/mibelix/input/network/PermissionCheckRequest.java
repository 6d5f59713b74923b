/*
 * Sends command 1076 with an empty parameter string on a fresh background thread. The reply text
 * is passed to the caller unchanged, so the caller does all the parsing. Both failure forms pass
 * on only the message, and exceptions thrown before the request is handed off become the network
 * error text.
 */
package com.mibelix.input.network;

import android.content.Context;

import app.callback.TextCallback;

import com.mibelix.input.R;

/**
 * Fetches the coupons the user may use in the VIP store (CouponInfo, 1076); the whole reply
 * (CouponInfos, with the list under "coupo") goes to the callback.
 */
public class PermissionCheckRequest {

  Context context;

  public PermissionCheckRequest(Context context) {
    this.context = context;
  }

  public void checkPermission(final TextCallback callback) {
    new Thread(
        new Runnable() {
          @Override
          public void run() {
            try {
              ChatApi.sendChatApi(
                  context,
                  "1076",
                  "",
                  new TextCallback() {
                    @Override
                    public void onSuccess(String result) {
                      callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(String result) {
                      callback.onFailed(result);
                    }

                    @Override
                    public void onFailed(String code, String result) {
                      // The code is dropped, so the caller cannot tell the two failure forms
                      // apart.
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
