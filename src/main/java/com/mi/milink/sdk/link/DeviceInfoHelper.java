/*
 * Holds per-connection client identity and a device description string. Each auth-secret getter
 * lazily builds one instance with double-checked locking on the helper. getClient picks between
 * them by connectionMode, which starts at 2 and selects the user secret only when it is 1.
 * updateDeviceInfo builds a query string of device, app and identifier fields from the provider,
 * the options and the device utilities, then appends two system-property values read through
 * reflection.
 */
package com.mi.milink.sdk.link;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.auth.AuthSecret;
import com.mi.milink.sdk.auth.ChannelAuthSecret;
import com.mi.milink.sdk.auth.ChannelConfig;
import com.mi.milink.sdk.auth.UserAuthSecret;
import com.mi.milink.sdk.callback.DeviceInfoProvider;
import com.mi.milink.sdk.data.MiLinkOptions;
import com.mi.milink.sdk.utils.MiLinkDeviceUtils;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceInfoHelper {
    public final MiLinkOptions options;
    public final DeviceInfoProvider infoProvider;

    /**
     * Null until updateDeviceInfo finishes its first stage. Between its two writes it briefly
     * holds the string without the trailing property fields.
     */
    public volatile String deviceInfo;
    public volatile ChannelAuthSecret secondaryClient;
    public volatile UserAuthSecret primaryClient;

    /**
     * Any value other than 1 makes getClient return the channel secret.
     */
    public final AtomicInteger connectionMode = new AtomicInteger(2);

    public DeviceInfoHelper(@NonNull MiLinkOptions options, @Nullable DeviceInfoProvider infoProvider) {
        this.options = options;
        this.infoProvider = infoProvider;
        this.deviceInfo = null;
    }

    @NonNull
    public ChannelConfig getSecondaryClient() {
        // The volatile field plus a second check inside the lock keeps a single instance when
        // threads race.
        if (secondaryClient == null) {
            synchronized (DeviceInfoHelper.this) {
                if (secondaryClient == null) {
                    secondaryClient = new ChannelAuthSecret(options.getAppId(), options.getId());
                }
            }
        }
        return secondaryClient;
    }

    @NonNull
    public AuthSecret getClient() {
        if (connectionMode.get() == 1) {
            return getPrimaryClient();
        }
        return getSecondaryClient();
    }

    @NonNull
    public AuthSecret getPrimaryClient() {
        if (primaryClient == null) {
            synchronized (DeviceInfoHelper.this) {
                if (primaryClient == null) {
                    primaryClient = new UserAuthSecret(options.getAppId(), options.getId());
                }
            }
        }
        return primaryClient;
    }

    /**
     * Synchronized so concurrent updates cannot interleave their two writes to deviceInfo.
     */
    public synchronized void updateDeviceInfo() {
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("imei=");
            String imei;
            // Each provider call is wrapped on its own, so a throwing, null or empty identifier
            // becomes N/A without losing the other fields.
            try {
                imei = orNotAvailable(infoProvider != null ? infoProvider.getIMEI() : null);
            } catch (Throwable e) {
                MiLinkLog.get(options.getId()).e("MiLinkDataHelper", "getIMEI error:" + e);
                imei = "N/A";
            }
            sb.append(imei).append("&")
                    .append("model=")
                    .append(MiLinkDeviceUtils.getUrlEncodedString(Build.MODEL)).append("&")
                    .append("os=").append(Build.VERSION.RELEASE).append("&")
                    .append("apilevel=").append(Build.VERSION.SDK_INT).append("&")
                    .append("network=").append(MiLinkDeviceUtils.getNetworkString()).append("&")
                    .append("display=").append(MiLinkDeviceUtils.getScreenWidth()).append("*")
                    .append(MiLinkDeviceUtils.getScreenHeight()).append("&")
                    .append("manu=").append(MiLinkDeviceUtils.getUrlEncodedString(Build.MANUFACTURER)).append("&")
                    .append("gv=").append(options.getGv()).append("&")
                    .append("versioncode=").append(options.getVersionCode()).append("&")
                    .append("versionname=").append(options.getVersionName()).append("&")
                    .append("packagename=").append(options.getPackageName()).append("&")
                    .append("oaid=");
            String oaid;
            try {
                oaid = orNotAvailable(infoProvider != null ? infoProvider.getOAID() : null);
            } catch (Throwable e) {
                MiLinkLog.get(options.getId()).e("MiLinkDataHelper", "getOAID error:" + e);
                oaid = "N/A";
            }
            sb.append(oaid).append("&")
                    .append("gaid=");
            String gaid;
            try {
                gaid = orNotAvailable(infoProvider != null ? infoProvider.getGAID() : null);
            } catch (Throwable e) {
                MiLinkLog.get(options.getId()).e("MiLinkDataHelper", "getGAID error:" + e);
                gaid = "N/A";
            }
            sb.append(gaid).append("&")
                    .append("channel=").append(options.getReleaseChannel()).append("&")
                    .append("appname=").append(options.getAppName()).append("&")
                    .append("languagecode=").append(options.getLanguageCode()).append("&");

            // If building throws before this point, deviceInfo keeps its previous value and the
            // property stage is skipped.
            deviceInfo = sb.toString();
        } catch (Exception e) {
            MiLinkLog.get(options.getId()).e("MiLinkDataHelper", "updateDeviceInfo error:" + e.toString());
            return;
        }

        try {
            String miuiVersion = "N/A";
            String subVersion = "N/A";
            try {
                // SystemProperties is not public API, hence reflection. A failure sets both values
                // to N/A; an empty result sets only that value to N/A.
                Class<?> spClazz = Class.forName("android.os.SystemProperties");
                Method method = spClazz.getDeclaredMethod("get", String.class, String.class);
                miuiVersion = (String) method.invoke(null, "ro.miui.ui.version.name", "");
                subVersion = (String) method.invoke(null, "ro.build.version.incremental", "");
                if (TextUtils.isEmpty(miuiVersion)) {
                    miuiVersion = "N/A";
                }
                if (TextUtils.isEmpty(subVersion)) {
                    subVersion = "N/A";
                }

            } catch (Throwable ignored) {
                miuiVersion = "N/A";
                subVersion = "N/A";
            }
            // No separator is added because the built string already ends with "&", so the result
            // ends "...&miui=<value>&subversion=<value>".
            deviceInfo = deviceInfo + "miui=" + miuiVersion + "&subversion=" + subVersion;
        } catch (Exception e) {
            MiLinkLog.get(options.getId()).e("MiLinkDataHelper", "updateDeviceInfo error:" + e.toString());
        }
    }

    public final String orNotAvailable(String info) {
        // Null and empty are treated alike.
        return TextUtils.isEmpty(info) ? "N/A" : info;
    }
}
