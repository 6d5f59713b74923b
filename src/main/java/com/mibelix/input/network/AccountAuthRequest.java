/*
 * Sends a sign-in request on a fresh background thread. It packs every account field into one JSON
 * object for command 1004. On success it copies the server's userid and sid, plus the account
 * fields passed in, into the shared UserInfo. It saves UserInfo before the caller hears of the
 * success, so the caller can read it right away. Every failure reaches the caller as a single
 * message string, and the server's error code is never passed on.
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

/**
 * Signs in with an account (SMS phone, or a third-party account) through UserLogin (1004); the
 * server registers the account on its first sign-in. The reply's data holds the user id and the
 * session id, which are kept in UserInfo with the account used.
 */
public class AccountAuthRequest {

  Context context;

  public AccountAuthRequest(Context context) {
    this.context = context;
  }

  public void requestAuth(
      final AuthCallback callback,
      final String authType,
      final String authName,
      final String authPassword,
      final String name,
      final String sex,
      final String email,
      final String telephone,
      final String qq,
      final String weixin,
      final String photo,
      final String authUnionid) {
    // Each call starts its own thread, which ends once the request has been handed to ChatApi.
    new Thread(
        new Runnable() {
          @Override
          public void run() {
            try {
              HashMap<String, String> params = new HashMap<>();
              params.put("authtype", authType);
              params.put("authname", authName);
              params.put("authpassword", authPassword);
              params.put("authunionid", authUnionid);
              params.put("name", name);
              params.put("sex", sex);
              params.put("email", email);
              params.put("telephone", telephone);
              params.put("qq", qq);
              params.put("weixin", weixin);
              params.put("photo", photo);

              String jsonData = new Gson().toJson(params);
              ChatApi.sendChatApi(
                  context,
                  "1004",
                  jsonData,
                  new TextCallback() {
                    @Override
                    public void onSuccess(String result) {
                      try {
                        // The reply must hold a "data" object with "userid" and "sid". If any of
                        // these is missing, JSONException is raised and the caller gets the
                        // generic network error.
                        JSONObject data = new JSONObject(result).getJSONObject("data");
                        UserInfo userInfo = UserInfo.getInstance();
                        userInfo.userId = data.getString("userid");
                        userInfo.sessionId = data.getString("sid");
                        // Falls back to the name that was sent when the server returns none.
                        userInfo.name = data.optString("name", name);
                        userInfo.authType = authType;
                        userInfo.authName = authName;
                        userInfo.authPassword = authPassword;
                        userInfo.authUnionid = authUnionid;
                        userInfo.telephone = telephone;
                        userInfo.photo = photo;
                        // Saved before the callback, so anything the callback triggers already
                        // sees the stored session.
                        userInfo.save();
                        callback.onSuccess(userInfo.userId);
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
              // Covers anything thrown while the request is built or handed off, reporting it as
              // the same network error text.
              callback.onFailed(context.getString(R.string.network_error));
            }
          }
        })
        .start();
  }

  public interface AuthCallback {
    void onSuccess(String value);

    void onFailed(String error);
  }
}
