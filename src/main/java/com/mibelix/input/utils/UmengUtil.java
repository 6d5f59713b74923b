/*
 * Wraps MobclickAgent.onEvent to report analytics events under the constant keys below, with
 * labels built from page and function names. The convenience methods take the context from
 * BaseApplication.getInstance() and log at debug level for some calls. They catch any exception
 * and log only its message.
 */
package com.mibelix.input.utils;

import android.content.Context;

import com.mibelix.input.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import log.Logger;

public class UmengUtil {

    //友盟event的Key

    public final static String USER_INTENT ="user_intent";   //用户有意图

    public final static String LOG = "LOG";
    public final static String USER_PAY = "user_pay";   //支付

    public final static String VIP_USE = "vip_use";   //VIP效果

    /**
     * There are three overloads: event ID alone, event ID with a string label, or event ID with a
     * key-value attribute map.
     */
    public static void event(Context context, String eventID) {
        MobclickAgent.onEvent(context, eventID);
    }

    public static void event(Context context, String eventID, String label) {
        MobclickAgent.onEvent(context, eventID, label);
    }

    public static void event(Context context, String eventID, HashMap<String, String> map) {
        MobclickAgent.onEvent(context, eventID, map);
    }

    //用户有意图  传实际功能名称。
    public static void exportEvent(String pages, String functionname) {
        try {
            // The debug text appends the literal false, while the reported label leaves it out and
            // uses a full-width colon after 页面.
            Logger.debug("UmengUtil", "点击事件"+" 页面:" + pages + " ;功能名:" + functionname + false);
            event(BaseApplication.getInstance(), USER_INTENT, "点击事件"+" 页面：" + pages + " ;功能名:" + functionname );
        } catch (Exception e) {
            Logger.error("UmengUtil", e.getMessage());
        }
    }


    //执行错误
    public static void exportEventLog(String methodName, String msg) {
        try {
            // Reports under USER_INTENT, not LOG, so these error reports share the user-intent key
            // and label layout with click events.
            Logger.debug("UmengUtil", "点击事件"+" 页面:" + methodName + " ;功能名:" + msg + false);
            event(BaseApplication.getInstance(), USER_INTENT, "点击事件"+" 页面：" + methodName + " ;功能名:" + msg );
        } catch (Exception e) {
            Logger.error("UmengUtil", e.getMessage());
        }
    }


    //用户点支付
    public static void payEvent(String pages, String functionname) {
        try {
            Logger.debug("UmengUtil", "点击事件"+" 页面:" + pages + " ;功能名:" + functionname + false);
            event(BaseApplication.getInstance(), USER_PAY, "点击事件"+" 页面：" + pages + " ;功能名:" + functionname);
        } catch (Exception e) {
            Logger.error("UmengUtil", e.getMessage());
        }
    }


    //只传实际功能  vip效果
    public static void exportEventVip(String functionname) {
        try {
            event(BaseApplication.getInstance(), VIP_USE,  "成功创作 功能名:" +functionname);
        } catch (Exception e) {
            Logger.error("UmengUtil", e.getMessage());
        }
    }

    /**
     * Sends the same label text as exportEventVip but under USER_INTENT, and writes no debug log.
     */
    public static void exportEvent(String functionname) {
        try {
            event(BaseApplication.getInstance(), USER_INTENT,  "成功创作 功能名:" +functionname);
        } catch (Exception e) {
            Logger.error("UmengUtil", e.getMessage());
        }
    }

}
