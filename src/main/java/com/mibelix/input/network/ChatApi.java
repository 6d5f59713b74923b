/*
 * Sends numbered commands to the chat backend as JSON POST requests through RxHttp and hands each
 * reply to a TextCallback on the Android main thread. There are three request paths, each with its
 * own success rules. requestChatApi accepts a reply whose "status" is "0". requestChat adds login,
 * duplicate and sensitive-word gates, handles bans and usage consumption, and calls onSuccess with
 * the raw body. performApi4 accepts a reply whose "code" is "200" and returns its "data". On a
 * stream error, each path calls its retry helper, which re-issues the request with a higher count
 * until MAX_RETRY_COUNT is reached and then reports "999". The public wrappers start the count at
 * 0 and use the Context as the LifecycleOwner when it is one.
 */
package com.mibelix.input.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.mibelix.input.AppConfig;
import com.mibelix.input.AppConstants;
import com.mibelix.input.manager.BanManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.manager.bean.BanInfo;
import com.mibelix.input.network.bean.ChatInfo;
import com.mibelix.input.network.bean.IllegalBean;
import com.mibelix.input.network.bean.NetBean;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;
import com.rxjava.rxlife.RxLife;
import rxhttp.RxHttp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.api.ApiConfig;
import app.callback.TextCallback;
import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import app.data.RefreshEvent;

public class ChatApi {
    /**
     * Static, so it is shared by every requestChat caller. It holds the param of the latest
     * requestChat call for the duplicate check, which ignores it while it is empty.
     */
    private static String lastParams = "";
    /**
     * The retry helpers re-issue only while requestCount < 5. Starting from 0, attempts run with
     * counts 0 to 5, and the failure at count 5 yields "999", so a call makes 6 attempts in all.
     */
    private static final int MAX_RETRY_COUNT = 5;

    /**
     * 直接发送请求，失败时重试
     *
     * @param context          a {@link android.content.Context} object.
     * @param cmd              口令
     * @param param            参数
     * @param requestCount     请求次数（最多5次）
     * @param textRequestEvent 回调
     */
    @SuppressLint("CheckResult")
    public static void requestChatApi(Context context, LifecycleOwner lifecycleOwner, String cmd, String param,
                                      int requestCount, TextCallback textRequestEvent) {
        // With no network the call fails at once with "500" and is not retried.
        if (Utils.isHasNet(context)) {
            // The token and cmd go in the query string. The body carries the mapped command name,
            // and param is parsed into a HashMap so it is sent as a nested JSON object, which
            // means param must be JSON object text.
            Observable<String> observable = RxHttp.postJson("/chat/api.php?v=3&t=" + AppConfig.getInstance().getToken() + "&a=input&c=" + cmd)
                    .add("cmd", ApiConfig.getTtsCommandName(cmd))
                    .add("param", GsonUtils.jsonToBean(param, HashMap.class))
                    .toObservableString().observeOn(AndroidSchedulers.mainThread());
            // With an owner, RxLife binds the subscription to that lifecycle. Without one, the
            // request and its callback run to completion regardless of the caller's state.
            if (lifecycleOwner != null) {
                observable = observable.to(RxLife.to(lifecycleOwner));
            }
            // Only stream errors (network or HTTP) reach the retry branch. JSON problems are
            // handled inside onNext and are reported without a retry.
            observable.subscribe(s -> {
                        try {
                            // Command 1106 receives the raw body with no status check.
                            if (cmd.equals("1106")) {
                                textRequestEvent.onSuccess(s);
                            } else {
                                JSONObject jsonObject = new JSONObject(s);
                                // Any status other than "0" reports the server's descinfo. A
                                // missing "status" or "descinfo" throws JSONException and is
                                // reported as a generic failure.
                                if (jsonObject.getString("status").equals("0")) {
                                    textRequestEvent.onSuccess(s);
                                } else {
                                    textRequestEvent.onFailed(jsonObject.getString("descinfo"));
                                }
                            }
                        } catch (JSONException e) {
                            textRequestEvent.onFailed("数据获取失败");
                            e.printStackTrace();
                        }
                    }, throwable -> retryChatApi(requestCount, context, lifecycleOwner, cmd, param, textRequestEvent,
                            throwable));
        } else {
            textRequestEvent.onFailed("500", "没有网络,请联网");
        }
    }

    /**
     * Declared as throwing Throwable so it can serve as the RxJava error Consumer. Each pass adds
     * one to requestCount.
     */
    private static void retryChatApi(int requestCount, Context context, LifecycleOwner lifecycleOwner, String cmd, String param, TextCallback textRequestEvent, Throwable throwable) throws Throwable {
        if (requestCount < MAX_RETRY_COUNT) {
            requestChatApi(context, lifecycleOwner, cmd, param, requestCount + 1, textRequestEvent);
        } else {
            textRequestEvent.onFailed("999", "数据获取失败");
        }
    }

    /**
     * Entry point for requestChatApi with a fresh retry count. An Activity that implements
     * LifecycleOwner gets lifecycle binding automatically.
     */
    public static void sendChatApi(Context context, String cmd, String param, TextCallback textRequestEvent) {
        if (context instanceof LifecycleOwner) {
            requestChatApi(context, ((LifecycleOwner) context), cmd, param, 0, textRequestEvent);
        } else {
            requestChatApi(context, null, cmd, param, 0, textRequestEvent);
        }
    }

    /**
     * Entry point for performApi4 with a fresh retry count and the same lifecycle choice as
     * sendChatApi.
     */
    public static void requestApi4(Context context, String cmd, String param, TextCallback textRequestEvent) {
        if (context instanceof LifecycleOwner) {
            performApi4(context, ((LifecycleOwner) context), cmd, param, 0, textRequestEvent);
        } else {
            performApi4(context, null, cmd, param, 0, textRequestEvent);
        }
    }

    /**
     * Same retry ladder as retryChatApi, but it re-issues performApi4.
     */
    private static void retryApi4(int requestCount, Context context, LifecycleOwner lifecycleOwner, String cmd, String param, TextCallback textRequestEvent, Throwable throwable) throws Throwable {
        if (requestCount < MAX_RETRY_COUNT) {
            performApi4(context, lifecycleOwner, cmd, param, requestCount + 1, textRequestEvent);
        } else {
            textRequestEvent.onFailed("999", "数据获取失败");
        }
    }

    /**
     * 消耗API接口
     *
     * @param context          a {@link android.content.Context} object.
     * @param cmd              口令
     * @param param            参数
     * @param requestCount     a int.
     * @param textRequestEvent 回调
     */
    public static void requestCommand(Context context, String cmd, String param, int requestCount, TextCallback textRequestEvent) {
        // Unlike the other wrappers, this passes the caller's requestCount through. Passing 3
        // leaves two retries, at counts 4 and 5, before "999".
        if (context instanceof LifecycleOwner) {
            requestChat(context, ((LifecycleOwner) context), cmd, param, requestCount, textRequestEvent);
        } else {
            requestChat(context, null, cmd, param, requestCount, textRequestEvent);
        }
    }

    /**
     * 检测用户命令（敏感词）直接发送请求
     *
     * @param context          a {@link android.content.Context} object.
     * @param cmd              口令
     * @param param            参数
     * @param requestCount     请求次数（最多5次）
     * @param textRequestEvent 回调
     */
    @SuppressLint("CheckResult")
    public static void requestChat(Context context, LifecycleOwner lifecycleOwner, String cmd, String param, int requestCount, TextCallback textRequestEvent) {
        // Command 1018 skips both the login gate and the duplicate gate. For other commands an
        // invalid user gets onFailed("") and is sent to login, which casts context to Activity, so
        // the context must be an Activity here.
        if (!"1018".equals(cmd) && !UserInfo.getInstance().isValid()) {
            textRequestEvent.onFailed("");
            Utils.goLogin(((Activity) context));
            return;
        }
        // If the same param is repeated within the 800 ms window passed to isFastDoubleClick, a
        // toast is shown and the method returns without invoking either callback method.
        if (!"1018".equals(cmd) && Utils.isFastDoubleClick(800) && !StringUtil.isEmpty(lastParams) && lastParams.equals(param)) {
            Toaster.show("系统繁忙");
            return;
        }
        // Recorded before the network check, so an offline attempt still counts as the previous
        // param.
        lastParams = param;
        if (Utils.isHasNet(context)) {
            //与最新敏感词一样的话 不发消耗类接口
            if (BanManager.getInstance().hasSensitiveWord() && param.equals(BanManager.getInstance().getSensitiveWord())) {
                // A param equal to the text last flagged as sensitive is refused locally, so the
                // server is not asked again for text it already rejected.
                Toaster.show("请调整文案后重试");
                textRequestEvent.onFailed("");
                return;
            }
            // This path uses a different URL shape, sets the domain to the TTS host if none is
            // set, and maps cmd through getCommandName rather than getTtsCommandName.
            Observable<String> observable = RxHttp.postJson("/chat/api/c=" + cmd + "&v=3&a=input")
                    .setDomainToTtsIfAbsent()
                    .add("cmd", ApiConfig.getCommandName(cmd))
                    .add("param", GsonUtils.jsonToBean(param, HashMap.class))
                    .toObservableString().observeOn(AndroidSchedulers.mainThread());
            if (lifecycleOwner != null) {
                observable = observable.to(RxLife.to(lifecycleOwner));
            }
            observable.subscribe(s -> {
                        try {
                            // Command 1018 returns only the NetBean data and skips all
                            // sensitive-word, ban and consumption handling below.
                            if ("1018".equals(cmd)) {
                                NetBean loginInfo = GsonUtils.jsonToBean(s, NetBean.class);
                                textRequestEvent.onSuccess(loginInfo.getData());
                                return;
                            }
                            // The server can flag text in two ways: a message that is itself JSON
                            // containing "illegalTexts", or a non-empty data.illegalTexts. In both
                            // cases param is stored so the gate above blocks the same text, and
                            // onFailed gets code "200" with the flagged texts.
                            ChatInfo chatInfo = GsonUtils.jsonToBean(s, ChatInfo.class);
                            //敏感词检测
                            if (chatInfo != null && chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {
                                BanManager.getInstance().setSensitiveWord(param);
                                textRequestEvent.onFailed("200", GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class).getIllegalTexts());
                                return;
                            }
                            if (chatInfo != null && chatInfo.data != null) {
                                ChatInfo data = chatInfo.data;
                                if (data.getIllegalTexts() != null) {
                                    if (!chatInfo.data.getIllegalTexts().isEmpty()) {
                                        BanManager.getInstance().setSensitiveWord(param);
                                        textRequestEvent.onFailed("200", chatInfo.data.getIllegalTexts());
                                        return;
                                    }
                                }
                            }
                            // Reached only when nothing was flagged, so one unflagged request
                            // clears the stored sensitive text and lifts the local block.
                            BanManager.getInstance().setSensitiveWord("");

                            //用户处于禁言状态
                            if (chatInfo != null && chatInfo.code == 406) {
                                // Code 406 means the user is muted. The callback fails and a ban
                                // dialog is shown, which again requires an Activity context.
                                textRequestEvent.onFailed("");
                                BanManager.getInstance().showBanDialog(((Activity) context), UserInfo.getInstance().userId);
                                return;
                            }
                            //用户id 不存在
                            if (chatInfo != null && "用户id不存在".equals(chatInfo.message)) {
                                // A reply whose message is the missing-user text sends the user to
                                // login instead of reporting success.
                                Utils.goLogin((Activity) context);
                                textRequestEvent.onFailed("您尚未登录，请先登录!");
                                return;
                            }
                            //移除禁言信息并刷新用户信息
                            if (AppConstants.flagReady) {
                                BanInfo banInfo = BanManager.getInstance().getBanInfo(UserInfo.getInstance().userId);
                                AppConstants.flagReady = false;
                                if (banInfo != null) {
                                    BanManager.getInstance().removeBan(UserInfo.getInstance().userId);
                                    RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                                }
                            }
                            //虚拟消耗
                            if (chatInfo != null && chatInfo.code == 200 && (chatInfo.message == null || !chatInfo.message.contains("illegalTexts"))) {
                                // Usage is consumed only for code 200. For example, cmd "1007"
                                // gives what 0 and consume(2), "1008" gives consume(3), and "1005"
                                // or "1009" give consume(1). Any other cmd leaves what at -1 and
                                // consumes nothing.
                                int what = -1;
                                switch (cmd) {
                                    case "1007":
                                        what = 0;
                                        break;
                                    case "1005":
                                        what = 2;
                                        break;
                                    case "1008":
                                        what = 1;
                                        break;
                                    case "1009":
                                        what = 3;
                                        break;
                                }
                                switch (what) {
                                    case 0:
                                        new ConsumeApi(context).consume(2);
                                        break;
                                    case 1:
                                        new ConsumeApi(context).consume(3);
                                        break;
                                    case 2:
                                    case 3:
                                        new ConsumeApi(context).consume(1);
                                        break;
                                }
                            }
                            // The raw body goes to onSuccess for any code other than 406,
                            // including codes other than 200, so callers must inspect the content
                            // themselves.
                            textRequestEvent.onSuccess(s);
                        } catch (Exception e) {
                            // Any exception while handling the reply, such as malformed JSON, ends
                            // in onFailed("") without a retry.
                            textRequestEvent.onFailed("");
                            e.printStackTrace();
                        }
                    },
                    throwable -> retryChat(requestCount, context, lifecycleOwner, cmd, param, textRequestEvent, throwable));
        } else {
            textRequestEvent.onFailed("500", "没有网络,请联网");
        }
    }

    /**
     * A retry re-runs the login and sensitive-word checks; lastParams is cleared first so the
     * duplicate check does not drop the retry of the same param.
     */
    private static void retryChat(int requestCount, Context context, LifecycleOwner lifecycleOwner, String cmd, String param, TextCallback textRequestEvent, Throwable throwable) throws Throwable {
        if (requestCount < MAX_RETRY_COUNT) {
            lastParams = "";
            requestChat(context, lifecycleOwner, cmd, param, requestCount + 1, textRequestEvent);
        } else {
            textRequestEvent.onFailed("999", "数据获取失败");
        }
    }

    /**
     * The api4 path has no login, duplicate or sensitive-word gates. It sets the domain to the TTS
     * host if none is set, and replies are interpreted by parseApi4Response.
     */
    @SuppressLint("CheckResult")
    public static void performApi4(Context context, LifecycleOwner lifecycleOwner, String cmd, String param, int requestCount, TextCallback textRequestEvent) {
        if (Utils.isHasNet(context)) {
            Observable<String> observable = RxHttp.postJson("/chat/api4/c=3v=" + cmd + "&a=input")
                    .setDomainToTtsIfAbsent().add("cmd", ApiConfig.getTtsCommandName(cmd))
                    .add("param", GsonUtils.jsonToBean(param, HashMap.class))
                    .toObservableString().observeOn(AndroidSchedulers.mainThread());
            if (lifecycleOwner != null) {
                observable = observable.to(RxLife.to(lifecycleOwner));
            }
            observable.subscribe(s -> parseApi4Response(textRequestEvent, s),
                    throwable -> retryApi4(requestCount, context, lifecycleOwner, cmd, param, textRequestEvent, throwable));
        } else {
            textRequestEvent.onFailed("500", "没有网络,请联网");
        }
    }

    /**
     * Success here means "code" equals "200", compared as a string, and the callback receives only
     * the "data" field. Otherwise it receives descinfo. A missing field throws JSONException,
     * which is reported as a generic failure and not retried.
     */
    private static void parseApi4Response(TextCallback textRequestEvent, String s) throws Throwable {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getString("code").equals("200")) {
                textRequestEvent.onSuccess(jsonObject.getString("data"));
            } else {
                textRequestEvent.onFailed(jsonObject.getString("descinfo"));
            }
        } catch (JSONException e) {
            textRequestEvent.onFailed("数据获取失败");
            e.printStackTrace();
        }
    }
}
