/*
 * Shows the stored list of collected personal-information entries for one category. The category
 * comes from the "key" intent extra, and its entries are read from PersonalInfoStore and passed to
 * a HistoryAdapter bound to the list view.
 */
package com.mibelix.input.aiui.activity.personal;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.adapter.HistoryAdapter;
import com.mibelix.input.network.bean.PersonalInfo;
import com.mibelix.input.utils.Utils;

import java.util.List;

public class HistoryActivity extends BaseActivity {

    LinearLayout rootLayout;

    TextView titleView;
    ListView historyList;
    String key;
    HistoryAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleView=(TextView)findViewById(R.id.m_title_tv);
        historyList = findViewById(R.id.m_history_lv);
        Utils.setStatusBar(this, rootLayout);
        titleView.setText("个人信息收集清单");
        key=getIntent().getStringExtra("key");
        // loadInfo returns an empty list when nothing was saved under the key, so an unknown key
        // shows an empty list instead of failing.
        List<PersonalInfo> list=PersonalInfoStore.getInstance().loadInfo(key);
        adapter=new HistoryAdapter(this);
        adapter.setItems(list);
        historyList.setAdapter(adapter);
    }
}
