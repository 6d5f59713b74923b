/*
 * Sets up the Gravity Engine analytics SDK and holds its single instance in a static field.
 * initGravityEngineSDK must run first: it builds a GEConfig from the stored access token, switches
 * to debug mode on request, starts the SDK and turns on auto-tracking. Before it runs,
 * enableAutoTrack and initDeviceIdId dereference the null field and throw NullPointerException.
 * initDeviceIdId then registers the device with the token, user id and app channel, and its
 * callback only logs the outcome.
 */
package com.mibelix.input.utils;

import android.content.Context;

import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;

import com.mibelix.input.manager.UserInfo;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

import org.json.JSONObject;

public class GravityEngineHelper {
    private static GravityEngineSDK mInstance;

    /**
     * Tracks install, app end, crash, screen view and click events automatically.
     */
    public static void enableAutoTrack() {
        List<GravityEngineSDK.AutoTrackEventType> list = new ArrayList<>();
        list.add(GravityEngineSDK.AutoTrackEventType.APP_INSTALL);
        list.add(GravityEngineSDK.AutoTrackEventType.APP_END);
        list.add(GravityEngineSDK.AutoTrackEventType.APP_CRASH);
        list.add(GravityEngineSDK.AutoTrackEventType.APP_VIEW_SCREEN);
        list.add(GravityEngineSDK.AutoTrackEventType.APP_CLICK);
        mInstance.enableAutoTrack(list);
    }

    /**
     * Returns null until initGravityEngineSDK has run.
     */
    public static GravityEngineSDK getInstance() {
        return mInstance;
    }

    public static void initDeviceIdId(String deviceId) {
        mInstance.initialize(GravityEngineConstants.ACCESS_TOKEN, deviceId, UserInfo.getInstance().userId, Utils.getAppChannel(),
                new InitializeCallback() {
                    @Override
                    public void onFailed(String errMsg, JSONObject initializeBody) {
                        Logger.debug("GravityEngineHelper", "initialize failed " + errMsg);
                    }

                    @Override
                    public void onSuccess(JSONObject properties, JSONObject initializeBody) {
                        Logger.debug("GravityEngineHelper", "initialize success");
                    }
                }, false);
    }

    public static void initGravityEngineSDK(Context context, boolean isDebug) {
        GEConfig instance = GEConfig.getInstance(context, GravityEngineConstants.ACCESS_TOKEN);
        if (isDebug) {
            instance.setMode(GEConfig.ModeEnum.DEBUG);
        }
        mInstance = GravityEngineSDK.setupAndStart(instance);
        enableAutoTrack();
    }
}
