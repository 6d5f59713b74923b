/*
 * Shows a contact page with its status bar set up for the root layout, a fixed title, and the
 * phone number supplied by ConfigManager.
 */
package com.mibelix.input.aiui.activity.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.utils.Utils;

public class ContactActivity extends BaseActivity {

    LinearLayout rootLayout;
    TextView titleView;
    TextView phoneView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        phoneView = findViewById(R.id.m_phone_tv);
        titleView = findViewById(R.id.m_title_tv);
        Utils.setStatusBar(this,rootLayout);
        titleView.setText("联系我们");
        // The number is read once while the view is built, so later config changes appear only
        // when the screen opens again.
        phoneView.setText(ConfigManager.getInstance().getContactNumber());
    }
}
