/*
 * Keeps a per-user record of violations in Hawk storage, as one map from userid to BanInfo under a
 * single key. Every storage method first calls ensureStorage so Hawk is built before use. Each
 * write reads the whole map, changes it and puts it back. showBanDialog raises a user's count,
 * derives a state from the configured limit, saves the record, posts a refresh event and shows a
 * notice. A sensitive word string is also held in memory only.
 */
package com.mibelix.input.manager;

import android.app.Activity;
import android.content.Context;

import app.data.RefreshEvent;

import com.hwangjr.rxbus.RxBus;
import com.orhanobut.hawk.Hawk;
import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.aiui.dialog.NoticeDialog;
import com.mibelix.input.manager.bean.BanInfo;
import com.mibelix.input.network.ChatApi;
import com.mibelix.input.utils.StringUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理被封禁的用户
 */
public class BanManager {
    /**
     * This is reassigned from the application instance whenever a BanManager is constructed, and
     * ensureStorage and the toasts read it.
     */
    private  static Context appContext;
    public static String BAN_ACCOUNT_KEY = "banAccount";

    private static BanManager instance;

    private String sensitiveWord = null;

    public BanManager() {
        appContext = BaseApplication.getInstance();
    }

    static Context getAppContext() {
        return appContext;
    }

    /**
     * Creates the shared instance lazily. The second null check under the class lock stops two
     * threads that both saw null from each building one.
     */
    public static BanManager getInstance() {
        if (instance == null) {
            synchronized (BanManager.class) {
                if (instance == null) {
                    instance = new BanManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查账号状态,状态不为0时提示descinfo中的信息
     */
    private void checkAccountStatus() {
        // A status of "0" posts a userinfo refresh, and any other status toasts the descinfo text.
        // A reply that is not valid JSON, or that lacks these keys, is only printed.
        ChatApi.sendChatApi(appContext, "1104", "", new app.callback.TextCallback() {
            @Override
            public void onFailed(String info) {
                ToastUtils.showToast(getAppContext(), info);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String status = resultJson.getString("status");
                    if (status.equals("0")) {
                        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                    } else {
                        ToastUtils.showToast(getAppContext(), resultJson.getString("descinfo"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 移除一条封禁信息
     *
     * @param userid 封禁的userid
     */
    public void removeBan(String userid) {
        ensureStorage();
        // When no map is stored, or the userid is absent, nothing is written.
        if (Hawk.contains(BAN_ACCOUNT_KEY)) {
            HashMap<String, BanInfo> banInfoMap = Hawk.get(BAN_ACCOUNT_KEY);
            if (banInfoMap.containsKey(userid)) {
                banInfoMap.remove(userid);
                Hawk.put(BAN_ACCOUNT_KEY, banInfoMap);
            }
        }
    }

    /**
     * 根据userid获取其封禁信息
     *
     * @param userid 被封禁用户的userid
     */
    public BanInfo getBanInfo(String userid) {
        ensureStorage();
        // This returns null both when no map has ever been stored and when this user has no entry.
        if (Hawk.contains(BAN_ACCOUNT_KEY)) {
            HashMap<String, BanInfo> banInfoMap = Hawk.get(BAN_ACCOUNT_KEY);
            if (banInfoMap.containsKey(userid)) {
                return (BanInfo) banInfoMap.get(userid);
            }
            return null;
        }
        return null;
    }

    public HashMap<String, BanInfo> getBanMap() {
        // showBanDialog reads this first, before anything may have built Hawk in this process
        // (Hawk.get throws then); returns null when no record exists.
        ensureStorage();
        return Hawk.get(BAN_ACCOUNT_KEY);
    }

    /**
     * 存储封禁信息
     *
     * @param userid  用户的userid
     * @param banInfo 封禁信息
     */
    public void saveBanInfo(String userid, BanInfo banInfo) {
        ensureStorage();
        // The first save creates the map. A later save for the same userid replaces the earlier
        // entry, because HashMap.put overwrites it.
        if (Hawk.contains(BAN_ACCOUNT_KEY)) {
            HashMap<String, BanInfo> banInfoMap = Hawk.get(BAN_ACCOUNT_KEY);
            banInfoMap.put(userid, banInfo);
            Hawk.put(BAN_ACCOUNT_KEY, banInfoMap);
        } else {
            HashMap<String, BanInfo> banInfoMap = new HashMap<>();
            banInfoMap.put(userid, banInfo);
            Hawk.put(BAN_ACCOUNT_KEY, banInfoMap);
        }
    }


    /**
     * 清空封禁数据
     */
    public void clearBans() {
        ensureStorage();
        // This deletes the whole map, so hasBanRecords returns false and getBanMap returns null
        // afterwards.
        Hawk.delete(BAN_ACCOUNT_KEY);
    }

    /**
     * 是否有封禁信息
     */
    public boolean hasBanRecords() {
        ensureStorage();
        // This stays true after removeBan removes the last entry, because removeBan stores the
        // empty map instead of deleting the key.
        return Hawk.contains(BAN_ACCOUNT_KEY);
    }

    public String getSensitiveWord() {
        return sensitiveWord;
    }

    /**
     * 处理ban违规信息
     *
     * @param userid 用户的userid
     */
    public void showBanDialog(Activity activity, String userid) {
        // The user's first violation starts at count "1", whether the map is missing or only this
        // user is missing. A known user's count goes up by one.
        BanInfo banInfo = null;
        HashMap<String, BanInfo> banInfoMap = getBanMap();
        if (banInfoMap == null) {
            banInfo = new BanInfo();
            banInfo.userid = userid;
            banInfo.number = "1";
        } else {
            banInfo = banInfoMap.get(userid);
            if (banInfo == null) {
                banInfo = new BanInfo();
                banInfo.userid = userid;
                banInfo.number = "1";
            } else {
                // The count is stored as a decimal string, so "2" becomes "3". A non-numeric value
                // throws NumberFormatException.
                int num = Integer.parseInt(banInfo.number) + 1;
                banInfo.number = num + "";
            }
        }
        // The state is "0" while the count is below the configured limit and "1" once it reaches
        // the limit. With a limit of 3, counts 1 and 2 give "0" and count 3 gives "1".
        if (Integer.parseInt(banInfo.number) < ConfigManager.getInstance().getBanNum()) {
            banInfo.state = "0";
        } else {
            banInfo.state = "1";
        }
        // The record is saved before the refresh event is posted.
        saveBanInfo(userid, banInfo);
        // 通知更新UI
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        NoticeDialog noticeDialog = new NoticeDialog(activity);
        noticeDialog.setNoticeType(2);
        // The dialog shows the count just computed, so it agrees with what was saved.
        noticeDialog.setViolationCount(Integer.parseInt(banInfo.number));
        noticeDialog.show();
    }

    public void setSensitiveWord(String sensitiveWord) {
        this.sensitiveWord = sensitiveWord;
    }

    /**
     * This is true only when a word has been set and StringUtil.isEmpty does not treat it as
     * empty.
     */
    public boolean hasSensitiveWord() {
        return !StringUtil.isEmpty(getSensitiveWord());
    }

    /**
     * Every storage method calls this, and once Hawk is built, repeated calls do nothing.
     * appContext is already set here because an instance exists.
     */
    public void ensureStorage() {
        if (!Hawk.isBuilt()) {
            // Hawk 2: shared-preferences storage, Conceal encryption and no logging are its
            // defaults (the 1.x MEDIUM / newSharedPrefStorage / LogLevel.NONE chain).
            Hawk.init(appContext).build();
        }
    }

}
