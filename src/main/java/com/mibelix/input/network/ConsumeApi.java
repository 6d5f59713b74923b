/*
 * Fetches the user's usage quotas from the chat backend and stores them in CommonSetting, and
 * charges one coin either locally or through a server request. loadConsumeInfo sends request
 * "1117" through ChatApi.sendChatApi and parses the JSON reply into ConsumeInfo. It then hands the
 * result, or a failure message, to a ConsumeInfoCallback. consumeOrDeductGold takes one of two
 * paths: a server request "1043" followed by VipManager.consumeForVip, or a local
 * CoinManager.spendOneCoin followed by an RxBus "refresh" event. The Context is kept for the life
 * of the object and is used for requests and error strings.
 */
package com.mibelix.input.network;

import android.content.Context;

import app.data.RefreshEvent;
import app.callback.TextCallback;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.R;
import com.mibelix.input.manager.CoinManager;
import com.mibelix.input.manager.VipManager;
import com.mibelix.input.network.bean.ConsumeInfo;
import com.mibelix.input.utils.CommonSetting;
import com.mibelix.input.utils.GsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeApi {

    Context context;

    public ConsumeApi(Context context) {
        this.context = context;
    }

    public interface ConsumeInfoCallback {
        void onSuccess3(ConsumeInfo consumeInfo);
        void onFailed(String info);
    }

    /**
     * Pass a non-null callback: the failure paths call it without a null check, and only the
     * status branches test for null.
     */
    public void loadConsumeInfo(final ConsumeInfoCallback callback){
        try {
            ChatApi.sendChatApi(context, "1117", "", new TextCallback() {
                @Override
                public void onFailed(String info) {
                    callback.onFailed(info);
                }

                @Override
                public void onSuccess(String info) {
                    ConsumeInfo consumeInfo = new Gson().fromJson(info, ConsumeInfo.class);
                    // The six quota values are written before status is checked, so a reply with a
                    // non-zero status still overwrites the stored limits and counts.
                    CommonSetting.instance().setAIWriteLimit(consumeInfo.aiWriteLimit);
                    CommonSetting.instance().setAIWriteNum(consumeInfo.aiWriteNum);
                    CommonSetting.instance().setSeniorLimit(consumeInfo.seniorLimit);
                    CommonSetting.instance().setSeniorNum(consumeInfo.seniorNum);
                    CommonSetting.instance().setOriginalLimit(consumeInfo.originalLimit);
                    CommonSetting.instance().setOriginalNum(consumeInfo.originalNum);
                    // Only status "0" counts as success. Status "100027" is reported with a fixed
                    // message, and any other status passes the server's descinfo through; for
                    // example, status "5" with descinfo "x" gives onFailed("x").
                    if ("0".equals(consumeInfo.status)) {
                        if (callback != null) callback.onSuccess3(consumeInfo);
                    } else {
                        if(callback != null){
                            if("100027".equals(consumeInfo.status)){
                                callback.onFailed("请检查权限或升级版本");
                            }
                            else  callback.onFailed(consumeInfo.descinfo);
                        }
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    callback.onFailed(errorMsg);
                }
            });
        }
        catch (Exception e){
            // Only exceptions thrown out of the sendChatApi call itself land here, and they are
            // reported as the generic network_error string.
            callback.onFailed(context.getString(R.string.network_error));
        }
    }
    /**
     * 本地扣除一个金币并通知刷新用户信息
     */
    public void consume(int type) {
        // Always takes the local path: no server request is made.
        consumeOrDeductGold(type, false);
    }

    /**
     * 扣除金币
     *
     * @param goldDeduction 是否通过服务端扣除金币
     */
    public void consumeOrDeductGold(int type, boolean goldDeduction) {
        // The server path is fire-and-forget. Transport failures and non-"0" statuses are ignored,
        // and no local coin or refresh event is touched.
        if (goldDeduction) {
            // Fixed request body: one coin, consumetype 1, plus the caller's type, serialized to
            // JSON by GsonUtils.beanToJson.
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", type);
            params.put("consumecoins", 1);
            params.put("descinfo", "扣除金币");
            params.put("consumetype", 1);
            ChatApi.sendChatApi(context, "1043", GsonUtils.beanToJson(params), new TextCallback() {
                @Override
                public void onSuccess(String info) {
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            // On status "0" the only follow-up is consumeForVip with an empty
                            // string and a null callback.
                            VipManager.getInstance().consumeForVip("", null);
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON or lacks "status" is only logged.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String info) {

                }
            });
        } else {
            // The coin is decremented first and then the "refresh" event tagged "userinfo" is
            // posted, so subscribers reload user info after the change.
            CoinManager.getInstance().spendOneCoin();
            RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        }
    }

}
