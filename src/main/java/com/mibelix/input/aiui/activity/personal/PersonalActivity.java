/*
 * Shows the summary list of personal-information categories in three ListViews: basic info, usage
 * and device. Each uses a PersonalInfoAdapter in mode 1. A tap turns the list and row position
 * into the type index that Personal2Activity.fillItems branches on, then opens that screen.
 */
package com.mibelix.input.aiui.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.adapter.PersonalInfoAdapter;
import com.mibelix.input.utils.Utils;

public class PersonalActivity extends BaseActivity {
    LinearLayout rootLayout;
    TextView titleText;
    ListView personalListView,useListView,deviceListView;
    /**
     * There is one label per row. The row order in these arrays fixes the type numbers computed in
     * the click handlers.
     */
    String[] personalItems = {"用户基本信息"};
    String[] useItems = {"使用记录","设备内容读取"};
    String[] deviceItems = {"设备属性信息"};
    PersonalInfoAdapter personalAdapter,useAdapter,deviceAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }


    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleText = findViewById(R.id.m_title_tv);
        personalListView = findViewById(R.id.m_personal_lv);
        useListView = findViewById(R.id.m_use_lv);
        deviceListView = findViewById(R.id.m_device_lv);

        Utils.setStatusBar(this,rootLayout);
        titleText.setText("个人信息收集清单");
        personalAdapter = new PersonalInfoAdapter(this);
        personalAdapter.setInfos(personalItems);
        personalAdapter.setType(1);
        personalListView.setAdapter(personalAdapter);

        useAdapter = new PersonalInfoAdapter(this);
        useAdapter.setInfos(useItems);
        useAdapter.setType(1);
        useListView.setAdapter(useAdapter);

        deviceAdapter = new PersonalInfoAdapter(this);
        deviceAdapter.setInfos(deviceItems);
        deviceAdapter.setType(1);
        deviceListView.setAdapter(deviceAdapter);

        personalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This list has a single row, so every tap maps to type 0.
                launchDetail(0);
            }
        });
        useListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 ("使用记录") gives type 1 and position 1 ("设备内容读取") gives type 2.
                launchDetail(i+1);
            }
        });
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The offset of 3 follows the three types used above, so the only row here gives
                // type 3.
                launchDetail(i+3);
            }
        });
    }

    /**
     * Starts Personal2Activity with the category index in the "type" extra, which that screen
     * reads with a default of 0.
     */
    private void launchDetail(int type){
        Intent intent = new Intent(this, Personal2Activity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }
}
