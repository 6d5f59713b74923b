/*
 * Keeps app-wide settings and counters in the SPUtils key-value store through one lazily created
 * instance, with each getter and setter pair mapped to a fixed key. Values keep the type they were
 * written with: the limit and count pairs are strings parsed to int on read, the camera, consume
 * and recharge numbers are Integer, the tip and clipboard flags are Boolean, and URLs and VIP
 * fields are String. Every read supplies a default, so an unset key yields 0, "0", true or an
 * empty string rather than failing.
 */
package com.mibelix.input.utils;

import android.os.Build;

public class CommonSetting {
    private static CommonSetting mSelf;

    private CommonSetting() {
    }

    /**
     * Synchronized so that concurrent first calls cannot build two instances; the object holds no
     * state of its own, so every caller reads the same store.
     */
    public static synchronized CommonSetting instance() {
        if (mSelf == null) {
            mSelf = new CommonSetting();
        }
        return mSelf;
    }

    public int getAIWriteLimit() {
        // Integer.parseInt throws NumberFormatException if the stored string is not numeric, and
        // the count setters store whatever string they receive, so callers must pass digits.
        return Integer.parseInt((String) SPUtils.get("AIWriteLimit", "0"));
    }

    public int getAIWriteNum() {
        return Integer.parseInt((String) SPUtils.get("AIWriteNum", "0"));
    }

    public String getBackgroundMusicUrl() {
        return (String) SPUtils.get("BackgroundMusicUrl", "");
    }

    public int getCameraFreeNums() {
        return ((Integer) SPUtils.get("freeNum", 0)).intValue();
    }

    public int getChargeVersion() {
        int rechargeVersionInt;
        try {
            // Both the contains check and the catch fall back to 0; the catch also covers a value
            // stored under this key with a non-Integer type, where the cast would throw
            // ClassCastException.
            rechargeVersionInt = SPUtils.contains("rechargeVersion") ? ((Integer) SPUtils.get("rechargeVersion", 0)).intValue() : 0;
        } catch (Exception e) {
            rechargeVersionInt = 0;
        }
        return rechargeVersionInt;
    }

    public int getConsumeNums() {
        if (SPUtils.contains("consume_num")) {
            return ((Integer) SPUtils.get("consume_num", 0)).intValue();
        }
        return 0;
    }

    public String getFeedBackUrl() {
        return (String) SPUtils.get("FeedBackUrl", "");
    }

    public boolean getISShowNextTip() {
        return ((Boolean) SPUtils.get("ISShowNextTip", true)).booleanValue();
    }

    public boolean getIsClipboardEnable() {
        // From API level 29 (Android 10) this always reports false, whatever setIsClipboardEnable
        // stored; below that level the stored flag is returned, or true when it is unset.
        if (Build.VERSION.SDK_INT >= 29) {
            return false;
        }
        return (Boolean) SPUtils.get("IsClipboardEnable", true);
    }

    public String getIsRetainFirst() {
        if (SPUtils.contains("isRetainToday")) {
            return (String) SPUtils.get("isRetainToday", "0");
        }
        return "0";
    }

    public String getIsTodayFirst() {
        if (SPUtils.contains("isToday")) {
            return (String) SPUtils.get("isToday", "0");
        }
        return "0";
    }

    public int getOriginalLimit() {
        return Integer.parseInt((String) SPUtils.get("OriginalLimit", "0"));
    }

    public int getOriginalNum() {
        return Integer.parseInt((String) SPUtils.get("OriginalNum", "0"));
    }

    public int getSeniorLimit() {
        return Integer.parseInt((String) SPUtils.get("SeniorLimit", "0"));
    }

    public int getSeniorNum() {
        return Integer.parseInt((String) SPUtils.get("SeniorNum", "0"));
    }

    public String getVideoUrl() {
        return (String) SPUtils.get("RealVideoUrl", "");
    }

    public String getVipEndTime() {
        if (SPUtils.contains("VipEndTime")) {
            return (String) SPUtils.get("VipEndTime", "");
        }
        return "";
    }

    public String getVipStatus() {
        if (SPUtils.contains("VipStatus")) {
            return (String) SPUtils.get("VipStatus", "");
        }
        return "";
    }

    public void setAIWriteLimit(String num) {
        // An empty argument stores Integer.MAX_VALUE as text, so getAIWriteLimit later parses
        // 2147483647 instead of failing on an empty string; setOriginalLimit and setSeniorLimit
        // follow the same rule.
        SPUtils.put("AIWriteLimit", StringUtil.isEmpty(num) ? String.valueOf(Integer.MAX_VALUE) : num);
    }

    public void setAIWriteNum(String num) {
        SPUtils.put("AIWriteNum", num);
    }

    public void setBackgroundMusicUrl(String param) {
        SPUtils.put("BackgroundMusicUrl", param);
    }

    public void setCameraFreeNums(int param) {
        SPUtils.put("freeNum", Integer.valueOf(param));
    }

    public void setChargeVersion(int param) {
        SPUtils.put("rechargeVersion", Integer.valueOf(param));
    }

    public void setConsumeNums(int param) {
        SPUtils.put("consume_num", Integer.valueOf(param));
    }

    public void setFeedBackUrl(String param) {
        SPUtils.put("FeedBackUrl", param);
    }

    public void setISShowNextTip(boolean param) {
        SPUtils.put("ISShowNextTip", Boolean.valueOf(param));
    }

    public void setIsClipboardEnable(boolean param) {
        SPUtils.put("IsClipboardEnable", Boolean.valueOf(param));
    }

    public void setIsRetainFirst(String param) {
        SPUtils.put("isRetainToday", param);
    }

    public void setIsTodayFirst(String param) {
        SPUtils.put("isToday", param);
    }

    public void setOriginalLimit(String num) {
        SPUtils.put("OriginalLimit", StringUtil.isEmpty(num) ? String.valueOf(Integer.MAX_VALUE) : num);
    }

    public void setOriginalNum(String num) {
        SPUtils.put("OriginalNum", num);
    }

    public void setSeniorLimit(String num) {
        SPUtils.put("SeniorLimit", StringUtil.isEmpty(num) ? String.valueOf(Integer.MAX_VALUE) : num);
    }

    public void setSeniorNum(String num) {
        SPUtils.put("SeniorNum", num);
    }

    public void setVideoUrl(String param) {
        SPUtils.put("RealVideoUrl", param);
    }

    public void setVipEndTime(String param) {
        // Empty input is stored as an empty string, which matches the default getVipEndTime
        // returns when the key is absent.
        SPUtils.put("VipEndTime", StringUtil.isEmpty(param) ? "" : param);
    }

    public void setVipStatus(String param) {
        SPUtils.put("VipStatus", param);
    }
}
