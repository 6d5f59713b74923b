/*
 * Singleton whose fields start empty, with token null, and are filled by initConfig. initConfig
 * reads BaseApplication.appContext, so it must run after BaseApplication.onCreate. getToken falls
 * back to the SPUtils store under "access_token" whenever the cached token is empty.
 */
package com.mibelix.input;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;

import java.security.MessageDigest;

/**
 * The values sent with every request: the access token and what describes this install (ua,
 * signing certificate digests, os, version). The ua stays empty until initConfig has run.
 */
public class AppConfig {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile AppConfig instance;

    private String token;
    private String ua = "";
    private String sha1 = "";
    private String osid = "";
    private String version = "";
    private String sign = "";

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the device and package values (and the install channel when nobody has set it yet).
     * The token is read from the store TokenManager writes.
     */
    public void initConfig() {
        Context context = BaseApplication.appContext;
        if (StringUtil.isEmpty(AppConstants.appChannel)) {
            // A channel already set elsewhere is kept; only an empty one is filled.
            AppConstants.appChannel = Utils.getAppChannel();
        }
        ua = "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL;
        osid = "android";
        version = Utils.getVersionName();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // Only the first certificate is digested; when there is none, sha1 and sign keep their
            // earlier values.
            if (signatures != null && signatures.length > 0) {
                byte[] cert = signatures[0].toByteArray();
                // sha1 is uppercase hex separated by colons, while sign is the MD5 digest as
                // uppercase hex with no separator.
                sha1 = toHex(MessageDigest.getInstance("SHA1").digest(cert), ":");
                sign = toHex(MessageDigest.getInstance("MD5").digest(cert), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        token = (String) SPUtils.get("access_token", "");
    }

    /**
     * Each byte becomes two uppercase hex digits: {0x0A, 0xFF} gives "0A:FF" with ":" and "0AFF"
     * with ""; masking with 0xFF stops a negative byte from printing as FFFFFFFF.
     */
    private static String toHex(byte[] bytes, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return builder.toString();
    }

    /**
     * The token last handed out by the server (1106); read from the store on first use.
     */
    public String getToken() {
        // Re-reads the store each time the cached token is empty, so a value stored after
        // initConfig is still picked up.
        if (StringUtil.isEmpty(token)) {
            token = (String) SPUtils.get("access_token", "");
        }
        return token;
    }

    public void setToken(String token) {
        // Changes only the in-memory copy; nothing is written to the store here.
        this.token = token;
    }

    public String getUa() {
        return ua;
    }

    public String getSha1() {
        return sha1;
    }

    public String getOsid() {
        return osid;
    }

    public String getVersion() {
        return version;
    }

    public String getSign() {
        return sign;
    }
}
