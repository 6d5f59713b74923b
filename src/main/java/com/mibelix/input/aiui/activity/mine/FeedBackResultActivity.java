/*
 * Confirmation screen that FeedBackActivity2 opens after a successful submit; it only sets up the
 * title bar.
 */
package com.mibelix.input.aiui.activity.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.utils.Utils;

public class FeedBackResultActivity extends BaseActivity {
    TextView tvTitle;
    LinearLayout llTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedbak_result;
    }

    @Override
    protected void initView() {
        llTitle = findViewById(R.id.include_title);
        tvTitle = findViewById(R.id.m_title_tv);

        // Applies status bar handling to the title bar before its text is set.
        Utils.setStatusBar(this, llTitle);

        tvTitle.setText("我要投诉");
    }
}
