/*
 * Shows the signed-in user's auto-renew subscription records in a list and lets a record be
 * cancelled. initView sets up the title and the adapter with an empty view, then loads records
 * through ChatApi request "1210" when the user info is valid. Tapping a row's type_tv on a record
 * whose status is "1" asks for confirmation, sends request "1211" with that record's id, and
 * reloads the list on success. Tapping feed_tv opens the feedback type screen. Every network
 * callback returns early through isActivityDead before touching the UI.
 */
package com.mibelix.input.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import log.Logger;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseVBActivity;
import com.mibelix.input.aiui.adapter.rv.HistoryAdapter;
import com.mibelix.input.aiui.dialog.AppDialogs;
import com.mibelix.input.aiui.dialog.CommonTipsDialog;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.network.bean.BaseNetBean;
import com.mibelix.input.network.bean.Bills;
import com.mibelix.input.network.ChatApi;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.binding2.ActivityAliSubscribeBinding;
import app.callback.TextCallback;

public class AliSubscribeVBActivity extends BaseVBActivity<ActivityAliSubscribeBinding> {
    LinearLayout headerLayout;
    TextView titleText;
    HistoryAdapter adapter;
    /**
     * bills is replaced by the server's list after each successful load, and then handed to the
     * adapter with submitList.
     */
    List<Bills.HistoryBean> bills = new ArrayList<>();

    @Override
    protected void initView() {
        headerLayout = getBinding().includeTitle.rootLl;
        titleText=getBinding().includeTitle.titleTv;
        initTitleBar(headerLayout);
        titleText.setText("自动续费设置");
        adapter = new HistoryAdapter();
        // While the list is empty, the adapter shows item_empty. That covers the time before the
        // first response and the case where no request is sent.
        adapter.setEmptyViewEnable(true);
        adapter.setEmptyView(View.inflate(this,R.layout.item_empty, null));
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.submitList(bills);
        // No request is sent without valid user info, so the screen keeps showing the empty view.
        if (UserInfo.getInstance().isValid()) {
            loadSubscriptions();
        }
        getBinding().tipTv.setText(getString(R.string.自动续费_));
        bindAdapterClicks();
    }

    /**
     * The position and view are only logged. Every row's feed_tv opens the same
     * FeedBackTypeActivity.
     */
    private void onFeedClick(BaseQuickAdapter baseAdapter, View view, int position) {
        Logger.debug("AliSubscribeVBActivity", "position:"+position);
        Logger.debug("AliSubscribeVBActivity", "view.getId():"+view.getId());
        Logger.debug("AliSubscribeVBActivity", "feed_tv:"+R.id.feed_tv);
        Logger.debug("AliSubscribeVBActivity", "type_tv:"+R.id.type_tv);

        Intent intent = new Intent();
        intent.setClass(AliSubscribeVBActivity.this, FeedBackTypeActivity.class);
        startActivity(intent);

    }
    private void onTypeClick(BaseQuickAdapter baseAdapter, View view, int position) {
        Logger.debug("AliSubscribeVBActivity", "position:"+position);
        Logger.debug("AliSubscribeVBActivity", "view.getId():"+view.getId());
        Logger.debug("AliSubscribeVBActivity", "feed_tv:"+R.id.feed_tv);
        Logger.debug("AliSubscribeVBActivity", "type_tv:"+R.id.type_tv);
        Bills.HistoryBean historyBean=adapter.getItem(position);
        confirmCancel(historyBean);
    }

    private void confirmCancel(Bills.HistoryBean historyBean){
        // Only records whose status is exactly "1" can be cancelled; taps on any other status do
        // nothing. Writing "1".equals also tolerates a null status.
        if(!"1".equals(historyBean.getStatus())){
            return;
        }
        AppDialogs.showTipsDialog(this,"提示","取消订阅后，会员到期将会失去相关权益。是否确定取消订阅？", "确定", "取消", new CommonTipsDialog.OnTipsActionListener() {
            @Override
            public void onConfirm() {

                // The loading indicator is hidden in both callbacks, but only while the activity
                // is still alive.
                showLoading("取消订阅");
                Map<String,String> params=new HashMap<>();
                // The record's id is sent under the key signid and serialised to JSON for request
                // "1211".
                params.put("signid",historyBean.getId());
                ChatApi.sendChatApi(AliSubscribeVBActivity.this, "1211", GsonUtils.beanToJson(params), new TextCallback() {
                    @Override
                    public void onFailed(String result) {
                        if (isActivityDead()) {
                            return;
                        }
                        hideLoading();
                        AliSubscribeVBActivity.this.showToastText("取消订阅失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (isActivityDead()) {
                            return;
                        }

                        hideLoading();
                        AliSubscribeVBActivity.this.showToastText("取消订阅成功");
                        // Reloading after a successful cancel brings in the records' updated
                        // statuses from the server.
                        if (UserInfo.getInstance().isValid()) {
                            loadSubscriptions();
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });

    }

    public  void bindAdapterClicks(){
        adapter.addOnItemChildClickListener(R.id.feed_tv, (a, v, p) -> this.onFeedClick(a, v, p));
        adapter.addOnItemChildClickListener(R.id.type_tv, (a, v, p) -> this.onTypeClick(a, v, p));
    }


    private void loadSubscriptions() {

        // The list request sends an empty body; the server reply is parsed in onSuccess.
        ChatApi.sendChatApi(this, "1210", "", new TextCallback() {
            @Override
            public void onFailed(String err) {
                if (isActivityDead()) {
                    return ;
                }

                // An empty or null error message fails silently, with no toast.
                if (!StringUtil.isEmpty(err)) {
                    Toaster.show(err);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (isActivityDead()) {
                    return ;
                }
                // The TypeToken keeps the generic type, so Gson builds HistoryBean elements inside
                // BaseNetBean rather than untyped maps.
                BaseNetBean<List<Bills.HistoryBean>> netBean = GsonUtils.buildGson().fromJson(result, new TypeToken<BaseNetBean<List<Bills.HistoryBean>>>() {
                }.getType());

                // Gson returns null for an empty response body, which lands in this branch.
                if (netBean == null) {
                    showToastText("获取数据失败");
                  return;
                }

                bills=netBean.getData();
                adapter.submitList(bills);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
