/*
 * Shows a fixed page for the algorithm filing notice; initView applies the shared status-bar
 * styling to the root layout and sets the title text.
 */
package com.mibelix.input.aiui.activity.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.utils.Utils;

/**
 * 算法备案公示
 * 
 */

public class PublicityActivity extends BaseActivity {

    LinearLayout rootLayout;
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publicity;
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleView = findViewById(R.id.m_title_tv);
        Utils.setStatusBar(this, rootLayout);
        titleView.setText("算法备案公示");
    }
}
