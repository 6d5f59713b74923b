/*
 * Saves and reads lists of PersonalInfo through Hawk, keyed by the string constants declared here.
 * A single lazily created instance is shared, and its constructor captures the application
 * context. ensureInitialized uses that context to build Hawk the first time saveInfo or loadInfo
 * runs, so callers need no setup order.
 */
package com.mibelix.input.aiui.activity.personal;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.mibelix.input.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoStore {
    private static Context appContext;
    private static PersonalInfoStore instance;

    /**
     * Sets the static context from the application on every construction, though getInstance
     * normally creates only one instance.
     */
    public PersonalInfoStore() {
        appContext = BaseApplication.getInstance();
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static PersonalInfoStore getInstance() {
        if (instance == null) {
            synchronized (PersonalInfoStore.class) {
                if (instance == null) {
                    instance = new PersonalInfoStore();
                }
            }
        }
        return instance;
    }


    /**
     * Several constants share a value (snLabelKey and snKey are both "SN", and the OAID and
     * AndroidID pairs match likewise), so each pair reads and writes the same stored entry.
     */
    public static String wifiStatusKey="wifi_status";
    public static String snLabelKey="SN";
    public static String ipInfoKey="ip_info";
    public static String systemVersionKey="system_version";
    public static String snKey="SN";
    public static String hardwareModelKey="硬件型号(Model)";
    public static String oaidLabelKey="OAID";
    public static String androidIdLabelKey="AndroidID";
    public static String appInstallInfoKey="App安装信息";
    public static String modelKey="model";
    public static String systemLogNameKey="system_log";
    public static String userinfoPhoneKey="userinfo_phone";
    public static String userinfoThirdKey="userinfo_third";
    public static String packageInfoKey="package_info";
    public static String phoneLoginKey="手机号登录";
    public static String systemLogKey="系统日志";
    public static String loginIpKey="登录IP信息";
    public static String clipboardDisplayKey="剪切板";
    public static String oaidKey="OAID";
    public static String androidIdKey="AndroidID";
    public static String clipboardKey="clipboard";
    public static String resolutionKey="分辨率";
    public static String carrierKey="运营商";
    public static String osVersionKey="操作系统版本";
    public static String screenDisplayKey="screen_display";
    public static String thirdPartyLoginKey="三方登录";
    public void saveInfo(String key,List<com.mibelix.input.network.bean.PersonalInfo> infos){
        ensureInitialized();
        // Overwrites any list already stored under the key.
        Hawk.put(key, infos);
    }

    // builds the Hawk storage on first use
    public void ensureInitialized(){
        // Hawk is built only when it is not built yet, so repeated calls do not reinitialize
        // storage.
        if (!Hawk.isBuilt()){
            Hawk.init(appContext).build();
        }
    }

    public List<com.mibelix.input.network.bean.PersonalInfo> loadInfo(String key){
        ensureInitialized();
        if(Hawk.contains(key)){
            return Hawk.get(key);
        }else{
            // A new empty list is returned on each call, and it is not saved unless the caller
            // passes it to saveInfo.
            return  new ArrayList<>();
        }
    }
}
