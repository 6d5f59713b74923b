/*
 * Holds one RemoteConfig that starts with built-in defaults and is swapped whole for a parsed one
 * when the dictionary request succeeds. fetchRemoteConfig sends the request and always calls the
 * listener once, whatever the outcome. Each getter reads one field of whichever config is current,
 * so callers that read before the listener fires get the defaults. Replies that cannot be parsed
 * keep the config that was already there.
 */
package com.mibelix.input.manager;

import app.callback.TextCallback;

import log.Logger;

import com.mibelix.input.AppConstants;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.network.ChatApi;
import com.mibelix.input.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remote config: the business server's dictionary (request "1018", getDictInfo), fetched once at
 * start. Every getter answers its default until the fetch has succeeded.
 */
public class ConfigManager {
    private static final String TAG = "ConfigManager";
    /**
     * getDictInfo; it is the one command sent before any user exists.
     */
    private static final String CONFIG_CMD = "1018";

    private static volatile ConfigManager instance;

    private RemoteConfig config = new RemoteConfig();

    private ConfigManager() {
    }

    /**
     * Double-checked locking: the volatile field lets a thread see the fully built instance, and
     * the lock makes sure only one is created.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Asks the server for the config; the listener is told when the request is over, whether it
     * succeeded or not, and the defaults stay in place on failure.
     */
    public void fetchRemoteConfig(final FinishListener listener) {
        // The request carries no parameters. The listener may be null, and then the request only
        // refreshes the config.
        ChatApi.sendChatApi(BaseApplication.getInstance(), CONFIG_CMD, "", new TextCallback() {
            @Override
            public void onSuccess(String result) {
                parseConfig(result);
                if (listener != null) {
                    listener.finish();
                }
            }

            @Override
            public void onFailed(String result) {
                Logger.debug(TAG, "fetch failed: " + result);
                if (listener != null) {
                    listener.finish();
                }
            }

            @Override
            public void onFailed(String code, String result) {
                // The code is dropped, so both failure forms log and finish the same way.
                onFailed(result);
            }
        });
    }

    /**
     * The config sits under "data" in the reply; a reply that is the dictionary itself is read as
     * it is.
     */
    private void parseConfig(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // Text that is not a JSON object, or a "data" that is not an object, throws
            // JSONException. The catch below then leaves the current config unchanged.
            String data = json.has("data") ? json.getJSONObject("data").toString() : result;
            RemoteConfig remoteConfig = GsonUtils.jsonToBean(data, RemoteConfig.class);
            // A null result from the conversion keeps the previous config instead of wiping it.
            if (remoteConfig != null) {
                config = remoteConfig;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getTakePictureFreeTime() {
        return config.takePictureFreeTime;
    }

    public boolean isProhibitedTourist() {
        return config.prohibitedTourist;
    }

    public int getPersonalVersionNumber() {
        return config.personalVersionNumber;
    }

    public int getBanNum() {
        return config.banNum;
    }

    public int getPasteMaxLength() {
        return config.pasteMaxLength;
    }

    public int getChargeVersion() {
        return config.chargeVersion;
    }

    public int getCoupouTime() {
        return config.coupouTime;
    }

    public String getNewVersionCode() {
        return config.newVersionCode;
    }

    public String getNextReleaseVersion() {
        return config.nextReleaseVersion;
    }

    public String getNewVersionDesc() {
        return config.newVersionDesc;
    }

    public String getNewVersionUrl() {
        return config.newVersionUrl;
    }

    public String getEquityPicUrl() {
        return config.equityPicUrl;
    }

    public String getContactNumber() {
        return config.contactNumber;
    }

    public boolean isShowWechatPay() {
        return config.showWechatPay;
    }

    public boolean isMarkdown() {
        return config.markdown;
    }

    /**
     * The install channels whose users are served by the online customer service.
     */
    public List<String> getCustomerService() {
        return config.customerService;
    }

    public boolean isCustomerServiceEnabled() {
        List<String> channels = getCustomerService();
        // Returns false when the list is null or empty. Otherwise the channel must equal one entry
        // exactly, so a channel missing from the server's list is never served.
        return channels != null && channels.contains(AppConstants.appChannel);
    }

    public String getWXGetUrlAppId() {
        return config.wxGetUrlAppId;
    }

    public String getWXGetUrlSecretId() {
        return config.wxGetUrlSecretId;
    }

    public String getTxRecordId() {
        return config.txRecordId;
    }

    public String getTxRecordKey() {
        return config.txRecordKey;
    }

    public String getRecognizerAppId() {
        return config.recognizerAppId;
    }

    public String getRecognizerSecretId() {
        return config.recognizerSecretId;
    }

    public String getRecognizerSecretKey() {
        return config.recognizerSecretKey;
    }

    public interface FinishListener {
        void finish();
    }

    /**
     * The dictionary's keys, each with the value used before (or without) a fetch.
     */
    static class RemoteConfig {
        /**
         * Until a fetch succeeds, these are what the getters return; for example,
         * getPasteMaxLength answers 500 and isShowWechatPay answers true.
         */
        int takePictureFreeTime = 3;
        boolean prohibitedTourist = false;
        int personalVersionNumber = 0;
        int banNum = 3;
        int pasteMaxLength = 500;
        int chargeVersion = 0;
        int coupouTime = 3600;
        String newVersionCode = "0";
        String nextReleaseVersion = "0";
        String newVersionDesc = "";
        String newVersionUrl = "";
        String equityPicUrl = "";
        String contactNumber = "";
        boolean showWechatPay = true;
        boolean markdown = false;
        List<String> customerService = new ArrayList<>();
        String wxGetUrlAppId = "";
        String wxGetUrlSecretId = "";
        String txRecordId = "";
        String txRecordKey = "";
        String recognizerAppId = "0";
        String recognizerSecretId = "";
        String recognizerSecretKey = "";
    }
}
