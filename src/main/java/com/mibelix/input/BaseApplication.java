/*
 * Application that exposes itself, its context and the activity in front through static fields
 * read elsewhere, and tracks that activity with lifecycle callbacks. onCreate sets these fields
 * before anything else, so initTrackingSdk, which runs AppConfig.initConfig against appContext,
 * works only once onCreate has finished. The other methods set up the SDKs, restart the process
 * and show a floating button that opens the input-method picker.
 */
package com.mibelix.input;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.ImageView;

import com.mibelix.input.aiui.activity.main.ShowInputMethodPickerActivity;
import com.mibelix.input.utils.GravityEngineHelper;
import com.mibelix.input.utils.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.yhao.floatwindow.FloatWindow;

import app.net.api.ApiConfig;
import rxhttp.RxHttpPlugins;

/**
 * The application: keeps the app context, the activity in front and the device id for the other
 * layers.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    public static Context appContext;
    /**
     * Set on each create and resume and cleared on destroy; it is null before the first activity
     * starts and after the current one is destroyed.
     */
    public static Activity currentActivity;
    private static String deviceId = "";

    public static BaseApplication getInstance() {
        return instance;
    }

    // Context#getDeviceId() (API 34) takes the plain name.
    public static String getAppDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String id) {
        // Null is stored as an empty string, so getAppDeviceId never returns null.
        deviceId = id == null ? "" : id;
    }

    /**
     * Sets up the SDKs once the user has agreed to the privacy policy: umeng and GravityEngine.
     */
    public void initSDK() {
        UMConfigure.submitPolicyGrantResult(this, true);
        Utils.UMInit(this);
        // The debug flag comes from FLAG_DEBUGGABLE in the app's own ApplicationInfo, so
        // debuggable builds pass true.
        GravityEngineHelper.initGravityEngineSDK(this, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Reads this install's request values (ua, signature, version) and reports the device to
     * GravityEngine (after initSDK).
     */
    public void initTrackingSdk() {
        AppConfig.getInstance().initConfig();
        GravityEngineHelper.initDeviceIdId(Utils.getDeviceId());
    }

    /**
     * Starts the launcher screen again in a fresh task and ends this process, so nothing cached
     * here is written back after a wipe.
     */
    public void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Without a launch intent nothing is started and the process keeps running.
        if (intent == null) {
            return;
        }
        // NEW_TASK is needed to start from an application context, and CLEAR_TASK drops the old
        // task's activities so the launcher screen starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // The kill comes after startActivity, so the launch request is already issued when this
        // process ends.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Shows the floating keyboard ball over other apps (needs the overlay permission); a tap on it
     * opens the input-method picker.
     */
    public void showFloatKeyboard() {
        // A window that was already built is shown again instead of building a second one.
        if (FloatWindow.get() != null) {
            FloatWindow.get().show();
            return;
        }
        ImageView ball = new ImageView(this);
        ball.setImageResource(R.mipmap.logo);
        ball.setOnClickListener(v -> {
            Intent intent = new Intent(this, ShowInputMethodPickerActivity.class);
            // NEW_TASK is set because the start comes from the application context;
            // EXCLUDE_FROM_RECENTS keeps the picker screen out of the recents list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        });
        FloatWindow.with(this).setView(ball).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // every RxHttp request goes out through ApiConfig's client (param headers, body cipher)
        // and carries the common parameters under "base"
        RxHttpPlugins.init(ApiConfig.createClient())
                .setOnParamAssembly(param -> param.add("base", ApiConfig.buildCommonParams()));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the current one: if A is destroyed
                // after B has resumed, currentActivity stays B.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }
}
