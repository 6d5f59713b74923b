/*
 * Shows six fixed complaint categories in a vertical list, and tapping one opens the complaint
 * form with that category's title as the "key_2" extra. Two buttons lead either to customer
 * service or to the form with no category, in which case the form's defaults apply.
 */
package com.mibelix.input.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseVBActivity;
import com.mibelix.input.aiui.adapter.rv.TextItemAdapter;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.network.bean.TextBean;
import com.mibelix.input.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import ui.binding2.FeedbackTypeBinding;

public class FeedBackTypeActivity extends BaseVBActivity<FeedbackTypeBinding> {
    TextView tvHeader;
    LinearLayout llHeader;

    TextItemAdapter typeAdapter;
    List<TextBean> typeList = new ArrayList<>();

    /**
     * Appends to typeList, so each call adds all six entries again; initView calls it once.
     */
    private void loadTypes() {
        typeList.add(new TextBean("重复扣款", null, 0, R.mipmap.ic_feed_type_1));
        typeList.add(new TextBean("支付成功会员未到账", null, 1, R.mipmap.ic_feed_type_2));
        typeList.add(new TextBean("设备登录限制冲突", null, 2, R.mipmap.ic_feed_type_3));
        typeList.add(new TextBean("购买了会员但功能无法使用", null, 3, R.mipmap.ic_feed_type_4));
        typeList.add(new TextBean("发票开具问题", null, 4, R.mipmap.ic_feed_type_5));
        typeList.add(new TextBean("其他问题", null, 5, R.mipmap.ic_feed_type_6));

        typeAdapter = new TextItemAdapter();
        typeAdapter.submitList(typeList);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent(FeedBackTypeActivity.this, FeedBackActivity2.class);
                // Only the title is passed, so the form falls back to its default feedback type
                // because "key" is not set.
                intent.putExtra("key_2", typeAdapter.getItem(position).title);
                startActivity(intent);
            }
        });

        getBinding().rv.setAdapter(typeAdapter);
        getBinding().rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    private void onServiceClick(View view) {
        // When customer service is enabled in config it opens directly; otherwise the contact
        // screen needs login, and logged-out users are sent to login instead.
        if (ConfigManager.getInstance().isCustomerServiceEnabled()) {
            Utils.goService(0, FeedBackTypeActivity.this);
        } else {
            if (UserInfo.getInstance().isValid()) {
                Intent intent = new Intent(this, ContactCustomerServiceActivity.class);
                startActivity(intent);
            } else {
                Utils.goLogin(this);
            }
        }
    }

    private void onFeedbackClick(View view) {
        // No extras are sent, so the form shows its default question title and feedback type.
        Intent intent = new Intent(this, FeedBackActivity2.class);
        startActivity(intent);
    }

    public void setListeners() {
        getBinding().contactTv.setOnClickListener(this::onServiceClick);
        getBinding().submitTv.setOnClickListener(this::onFeedbackClick);
    }

    @Override
    protected void initView() {
        llHeader = getBinding().includeTitle.rootLl;
        tvHeader = getBinding().includeTitle.titleTv;

        // Applies the immersive status bar to the header view bound just above.
        initImmersionBar(llHeader, false, false);

        loadTypes();
        setListeners();
    }
}
