/*
 * Registers an account on a new background thread by sending the given account, together with the
 * profile fields held in the shared UserInfo singleton, through ChatApi with a fixed request code.
 * On status "0" the server's telephone value is written back into UserInfo before the caller hears
 * of success, so later UserInfoApi uploads send it.
 */
package com.mibelix.input.network;

import android.content.Context;

import app.callback.TextCallback;

import com.google.gson.Gson;
import com.mibelix.input.R;
import com.mibelix.input.manager.UserInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterApi {

  Context context;

  public RegisterApi(Context context) {
    this.context = context;
  }

  public void register(final RegisterCallback callback, final String account, final String authType) {
    new Thread(
        new Runnable() {
          @Override
          public void run() {
            try {
              HashMap<String, String> params = new HashMap<>();
              params.put("authtype", authType);
              params.put("authname", account);
              // The password field is the account with the fixed suffix "input" appended, so
              // account "abc" sends "abcinput". The telephone field also repeats the account.
              params.put("authpassword", account + "input");

              params.put("name", UserInfo.getInstance().name);
              params.put("sex", "" + UserInfo.getInstance().sex);
              params.put("qq", UserInfo.getInstance().qq);
              params.put("telephone", account);
              params.put("weixin", UserInfo.getInstance().weixin);
              params.put("email", UserInfo.getInstance().email);
              params.put("photo", UserInfo.getInstance().photo);
              // Province, city and area are always sent empty.
              params.put("province", "");
              params.put("city", "");
              params.put("area", "");

              String jsonData = new Gson().toJson(params);
              ChatApi.sendChatApi(
                  context,
                  "1066",
                  jsonData,
                  new TextCallback() {
                    @Override
                    public void onSuccess(String result) {
                      try {
                        JSONObject json = new JSONObject(result);
                        String status = json.getString("status");
                        if (status.equals("0")) {
                          UserInfo.getInstance().telephone = json.getString("telephone");
                          // onSuccess receives the descinfo text.
                          callback.onSuccess(json.getString("descinfo"));
                        } else if (status.equals("100027")) {
                          callback.onFailed("请检查权限或升级版本");
                        } else {
                          callback.onFailed(json.getString("descinfo"));
                        }
                      } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is missing status, telephone or descinfo also lands here. A
                        // success reply without telephone therefore leaves UserInfo unchanged, and
                        // the caller gets the network_error text.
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

  public interface RegisterCallback {
    void onFailed(String message);

    void onSuccess(String userId);
  }
}
