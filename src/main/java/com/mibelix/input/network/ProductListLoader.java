/*
 * Sends command 1041 with an empty body through ChatApi on a new background thread. Gson maps the
 * success text onto Data, and its product field goes to ProductListCallback.onSuccess2. Transport
 * failures, parse failures and exceptions thrown while sending all end in the one
 * onFailed(String). Where ChatApi reports a failure, its message is passed on unchanged; otherwise
 * the caller gets the network_error text.
 */
package com.mibelix.input.network;

import android.content.Context;

import app.callback.TextCallback;

import com.google.gson.Gson;
import com.mibelix.input.R;
import com.mibelix.input.manager.bean.ChargeInfo;
import com.mibelix.input.network.bean.Data;

import java.util.List;

/**
 * Loads the VIP products (queryProductInfo, 1041); the reply's "product" list goes to the
 * callback, and any failure to onFailed so the caller can fall back to its bundled list.
 */
public class ProductListLoader {

  Context context;

  public ProductListLoader(Context context) {
    this.context = context;
  }

  public void loadProducts(final ProductListCallback callback) {
    new Thread(
        new Runnable() {
          @Override
          public void run() {
            try {
              ChatApi.sendChatApi(
                  context,
                  "1041",
                  "",
                  new TextCallback() {
                    @Override
                    public void onSuccess(String result) {
                      try {
                        Data data = new Gson().fromJson(result, Data.class);
                        // Gson leaves product null when the reply has no such field, so onSuccess2
                        // can receive null. A null result makes fromJson return null, and the
                        // NullPointerException that follows is caught below like any other parse
                        // failure.
                        callback.onSuccess2(data.product);
                      } catch (Exception e) {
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
   * Contract of loadProducts: onSuccess2 receives the parsed list, and onFailed receives a
   * readable message in every other case.
   */
  public interface ProductListCallback {
    void onSuccess2(List<ChargeInfo> list);

    void onFailed(String message);
  }
}
