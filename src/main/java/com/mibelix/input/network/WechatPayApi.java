/*
 * Asks the server for payment parameters on a new background thread, through ChatApi with a fixed
 * request code. It hands them to the callback and then records the order with PayReporter. The
 * reply is read without a status check, and its fields are passed on in the order the callback
 * declares them.
 */
package com.mibelix.input.network;

import android.content.Context;

import androidx.annotation.NonNull;

import app.callback.TextCallback;

import com.google.gson.Gson;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.R;
import com.mibelix.input.manager.PayReporter;
import com.mibelix.input.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class WechatPayApi {


  Context context;
  public WechatPayApi(Context context) {
    this.context = context;
  }

  public void requestWechatPay(
      @NonNull final WechatPayCallback callback,
      final double fee,
      final double originPrice,
      String type,
      String productName) {
    new Thread(
        new Runnable() {
          @Override
          public void run() {
            try {

              HashMap<String, String> params = new HashMap<>();
              params.put("type", type);
              // Amounts go to Utils.setFormat with the pattern "#.##", not the "0.00" that
              // OrderApi uses. Plain concatenation first turns the double into text such as "9.9".
              params.put("fee", Utils.setFormat("#.##", "" + fee));
              params.put("originPrice", Utils.setFormat("#.##", "" + originPrice));
              params.put("neednotifyadd", "1");
              params.put("productName", productName);
              String jsonData = new Gson().toJson(params);
              ChatApi.sendChatApi(
                  context,
                  "1039",
                  jsonData,
                  new TextCallback() {
                    @Override
                    public void onSuccess(String result) {
                      try {
                        JSONObject json = new JSONObject(result);
                        // extData is always passed as an empty string.
                        callback.onWechatPayParams(
                            json.getString("partnerid"),
                            json.getString("prepayid"),
                            json.getString("noncestr"),
                            json.getString("timestamp"),
                            json.getString("packagevalue"),
                            "",
                            json.getString("sign"));
                        // out_trade_no is read only after the callback has run, so a reply missing
                        // it still delivers the payment parameters but skips PayReporter.
                        String out_trade_no = json.getString("out_trade_no");
                        PayReporter.getInstance()
                            .reportPayment(
                                BaseApplication.getInstance(), ""+fee, out_trade_no, productName);

                      } catch (Exception e) {
                        // A reply that is not JSON, or lacks any of the six payment keys, ends
                        // with only a stack trace: neither onWechatPayParams nor onFailed is
                        // called.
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
        })
        .start();
  }

  public interface WechatPayCallback {

    void onWechatPayParams(
        String partnerId,
        String prepayId,
        String nonceStr,
        String timeStamp,
        String packageValue,
        String extData,
        String sign);

    void onFailed(String message);
  }
}
