/*
 * Keeps an access token fresh. refreshToken sends request "1106" through ChatApi unless the stored
 * token has more than an hour left, then stores the new token and its expiry in SPUtils and passes
 * the token to AppConfig. startAutoRefresh repeats this from a Timer thread every thirty minutes.
 */
package com.mibelix.input.manager;

import app.callback.TextCallback;

import log.Logger;

import com.mibelix.input.AppConfig;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.network.ChatApi;
import com.mibelix.input.utils.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenManager {

    private static volatile TokenManager instance;

    /**
     * Uses double-checked locking; the volatile field makes the fully built instance visible to
     * other threads.
     */
    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }
    public void refreshToken(boolean forceRefresh) {
        if (!forceRefresh) {
            // The expiry is stored in seconds. A missing value reads as 0, so the check below
            // fails and a refresh follows.
            Long expireTime = (Long) SPUtils.get("token_expires_time", 0L);
            long cuTime = System.currentTimeMillis() / 1000;

            // For example, an expiry of 10,000 s at a current time of 7,000 s leaves 3,000, which
            // is not over 3600, so a refresh runs.
            if (expireTime - cuTime > 3600) {
                // token still valid for more than an hour
                Logger.debug("TokenManager", "access_token still valid");
                return;
            }
        }
        ChatApi.sendChatApi(BaseApplication.getInstance(), "1106", "", new TextCallback() {
            @Override
            public void onSuccess(String message) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String token = jsonObject.getString("access_token");
                    // expires_time is divided by 1000 so the stored value is in the same seconds
                    // unit as the check above.
                    SPUtils.put("token_expires_time", jsonObject.getLong("expires_time") / 1000);
                    SPUtils.put("access_token", token);
                    AppConfig.getInstance().setToken(token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(String response) { }
        });
    }

    public void startAutoRefresh() {
        // Each call creates its own Timer thread. The first run is immediate and later runs come
        // every 1,800,000 ms.
        new Timer().scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                refreshToken(false);
            }
        }, 0, 30 * 60 * 1000);
    }
}
