/*
 * Reads install-attribution data left by app-store content providers. getTrackId queries one
 * provider for the given package's row and returns its tracking id only if the recorded download
 * start is within 30 days. readChannel returns a channel cached in SharedPreferences if there is
 * one; otherwise it asks a second provider through ContentResolver.call and caches a successful
 * value through save. Both swallow provider errors.
 */
package com.mibelix.input.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtils {
    /**
     * Column positions in the provider's cursor; the row is used only when it has more than
     * INDEX_TRACKID columns.
     */
    private final static int INDEX_START_DOWNLOAD_TIME = 3;
    private final static int INDEX_TRACKID = 4;
    private final static String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";

    public static String getTrackId(Context mActivity, String srcPackage) {
        Uri uri = Uri.parse(PROVIDER_URI);
        ContentResolver resolver = mActivity.getContentResolver();
        String trackId = null;
        Cursor cursor = null;
        String selectionArgs[] = {srcPackage};
        try {
            cursor = resolver.query(uri, null, null, selectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getColumnCount() > INDEX_TRACKID) {
                    // Column 3 holds seconds, so the current millis are divided by 1000 before
                    // subtracting. 30 days is 2,592,000 seconds, and an older download returns an
                    // empty string rather than null.
                    long startDownloadTime = Long.parseLong(cursor.getString(INDEX_START_DOWNLOAD_TIME));
                    long currentTime = System.currentTimeMillis();
                    long timeInterval = currentTime / 1000 - startDownloadTime;
                    long maxQueryInterval = 30L * 24 * 60 * 60;
                    if (timeInterval > maxQueryInterval) {
                        return "";
                    } else {
                        trackId = cursor.getString(INDEX_TRACKID);
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if(!TextUtils.isEmpty(trackId))
        {
            // The JSON check only logs a failure; trackId is returned whether or not it parses.
            try {
                // 校验trackId是否为JSON
                new JSONObject(trackId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return trackId;
    }

    private static String read(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("com.bbk.appstore_install_referrer", 0);
        return preferences.getString("channel", null);
    }

    /**
     * A non-empty cached channel short-circuits the provider call, so a stored value is never
     * refreshed here.
     */
    public static String readChannel(Context context, String packageName) {
        String value = read(context);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package_name", packageName);
            Uri uri = Uri.parse("content://com.bbk.appstore.provider.appstatus");
            Bundle result = context.getContentResolver().call(uri, "read_channel", null, bundle);
            if (result != null) {
                String channelValue = result.getString("channelValue");
                Log.i("channel", "channelValue:" + channelValue);
                JSONObject object = new JSONObject(channelValue);
                int code = object.optInt("code");
                // Code 0 saves and returns the value; any other code returns the provider's
                // message text instead, uncached, so the next call asks again.
                if (code == 0) {
                    value = object.optString("value");
                    save(context, value);
                    Log.i("appInfo", "value:" + value);
                } else {
                    value = object.optString("message");
                    Log.i("appInfo", "message:" + value);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when nothing is cached and the provider returns no result or throws before a value
        // is set.
        return value;
    }

    private static void save(Context context, String channel) {
        SharedPreferences preferences = context.getSharedPreferences("com.bbk.appstore_install_referrer", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("channel", channel);
        editor.apply();
    }

}
