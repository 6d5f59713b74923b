/*
 * Creates payment orders on the server through ChatApi for plain purchases and for subscriptions,
 * both with one shared request code, and records each created order with PayReporter. Unlike the
 * other APIs here, both methods run on the calling thread and start no thread of their own. The
 * reply is read without checking a status field. Its data value goes to the caller, and its
 * out_trade_no is reported with the fee and the product name.
 */
package com.mibelix.input.network;

import android.content.Context;

import app.callback.TextCallback;

import com.google.gson.Gson;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.R;
import com.mibelix.input.manager.PayReporter;
import com.mibelix.input.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderApi {

  Context context;

  public OrderApi(Context context) {
    this.context = context;
  }

  public void createOrder(
      final OrderCallback callback,
      final double fee,
      final double originPrice,
      String type,
      String productName) {
    try {
      HashMap<String, String> params = new HashMap<>();
      params.put("type", type);
      params.put("productName", productName);
      // Fee and original price are first turned into text and then passed to Utils.setFormat with
      // the pattern "0.00". Plain concatenation turns 9.9 into "9.9" before it is formatted.
      params.put("fee", Utils.setFormat("0.00", "" + fee));
      params.put("originPrice", Utils.setFormat("0.00", "" + originPrice));
      // neednotifyadd is always "1", and subject always repeats productName.
      params.put("neednotifyadd", "1");
      params.put("subject", productName);

      String jsonData = new Gson().toJson(params);
      ChatApi.sendChatApi(
          context,
          "1144",
          jsonData,
          new TextCallback() {
            @Override
            public void onSuccess(String result) {
              try {
                JSONObject json = new JSONObject(result);
                String data = json.getString("data");
                // The caller gets data before out_trade_no is read, so a reply that lacks
                // out_trade_no still reaches onSuccess but is never reported to PayReporter.
                callback.onSuccess(data);
                String out_trade_no = json.getString("out_trade_no");

                PayReporter.getInstance()
                    .reportPayment(BaseApplication.getInstance(), ""+fee, out_trade_no, productName);

              } catch (JSONException e) {
                // A reply that is not JSON or lacks data ends with only a stack trace. Neither
                // callback method runs, so a caller waiting for one of them gets no answer.
                e.printStackTrace();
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
  public void createSubscriptionOrder(
      final OrderCallback callback,
      final double fee,
      final double originPrice,
      String type,
      String productName, String subSubject,
      String isSubscribe,
      String subscribePrice,
      String quantity,
      String quantityUnit) {
    try {
      HashMap<String, String> params = new HashMap<>();
      params.put("type", type);
      params.put("productName", productName);
      params.put("fee", Utils.setFormat("0.00", "" + fee));
      params.put("originPrice", Utils.setFormat("0.00", "" + originPrice));
      params.put("neednotifyadd", "1");
      params.put("subject", productName);
      params.put("quantity", quantity);
      params.put("isSubscribe", isSubscribe);
      params.put("subSubject", subSubject);
      params.put("subscribePrice", subscribePrice);
      params.put("quantityUnit", quantityUnit);

      String jsonData = new Gson().toJson(params);
      ChatApi.sendChatApi(
          context,
          "1144",
          jsonData,
          new TextCallback() {
            @Override
            public void onSuccess(String result) {
              try {
                JSONObject json = new JSONObject(result);
                // The order here is reversed: out_trade_no is read and reported first. A reply
                // without it therefore never reaches onSuccess, even when data is present.
                String out_trade_no = json.getString("out_trade_no");
                PayReporter.getInstance()
                    .reportPayment(BaseApplication.getInstance(), ""+fee, out_trade_no, productName);


                String data = json.getString("data");
                callback.onSuccess(data);
              } catch (JSONException e) {
                e.printStackTrace();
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

  public interface OrderCallback {
    void onFailed(String message);

    void onSuccess(String orderData);
  }
}
