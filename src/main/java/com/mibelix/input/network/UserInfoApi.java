/*
 * Uploads the profile currently held in the UserInfo singleton on a new background thread, through
 * ChatApi with a fixed request code. Unlike the other APIs here, the reply's status is not
 * checked, so any JSON reply with a descinfo key goes to onSuccess.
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

public class UserInfoApi {

  Context context;

  public UserInfoApi(Context context) {
    this.context = context;
  }

  public void updateUserInfo(final UserInfoCallback callback) {
    new Thread(
        new Runnable() {
          @Override
          public void run() {
            try {
              HashMap<String, String> params = new HashMap<>();
              // Fields are read from UserInfo when the worker thread runs, not when updateUserInfo
              // is called, so edits made in between are sent too.
              params.put("name", UserInfo.getInstance().name);
              params.put("sex", "" + UserInfo.getInstance().sex);
              params.put("qq", UserInfo.getInstance().qq);
              params.put("telephone", UserInfo.getInstance().telephone);
              params.put("weixin", UserInfo.getInstance().weixin);
              params.put("email", UserInfo.getInstance().email);
              params.put("photo", UserInfo.getInstance().photo);

              String jsonData = new Gson().toJson(params);
              ChatApi.sendChatApi(
                  context,
                  "1005",
                  jsonData,
                  new TextCallback() {
                    @Override
                    public void onSuccess(String result) {
                      try {
                        JSONObject json = new JSONObject(result);
                        // A failure status from the server also arrives here as success, as long
                        // as descinfo is present.
                        callback.onSuccess(json.getString("descinfo"));
                      } catch (JSONException e) {
                        e.printStackTrace();
                        // Only a reply that is not JSON or lacks descinfo becomes a failure, and
                        // it carries the network_error text.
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

  public interface UserInfoCallback {
    void onFailed(String message);

    void onSuccess(String userId);
  }
}
