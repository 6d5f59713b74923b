/*
 * Collects a star rating and optional free text for a satisfaction survey and posts them through
 * FeedbackApi. initView wires the views, a text watcher that copies the typed text into
 * evaluationText and updates the counter, and a rating listener that stores the score as a string
 * in rating. The submit button checks that a score exists and that the user is logged in, then
 * shows a loading dialog and sends. On success the screen closes; on failure it stays open so the
 * user can try again.
 */
package com.mibelix.input.aiui.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.network.FeedbackApi;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;

import app.callback.TextCallback;

/**
 * 满意度测评
 */
public class EvaActivity extends BaseActivity {
    /**
     * 标题
     */
    TextView titleText;
    /**
     * 星级评价
     */
    SimpleRatingBar ratingBar;
    /**
     * 信息输入框
     */
    EditText inputEdit;
    /**
     * 字数
     */
    TextView limitText;

    /**
     * 评分 输入的内容
     */
    String rating, evaluationText;
    /**
     * Root container, passed to Utils.setStatusBar to adjust the status bar area.
     */
    LinearLayout rootLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eva;
    }

    public void bindClickListeners() {
        findViewById(R.id.m_eva_tv).setOnClickListener(view -> onSubmitClick(view));
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleText = findViewById(R.id.m_title_tv);
        ratingBar = findViewById(R.id.m_eva_star);
        inputEdit = findViewById(R.id.m_input_et);
        limitText = findViewById(R.id.m_limit_tv);
        Utils.setStatusBar(this, rootLayout);
        titleText.setText("满意度测评");
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the whole field rather than the changed span, so evaluationText always
                // holds the full current text.
                evaluationText = inputEdit.getText().toString();
                // Shows the current length over 200, e.g. five characters display "5/200"; only
                // the counter is updated here.
                limitText.setText(evaluationText.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ratingBar.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) -> {
            // The float score is stored as text, e.g. 3.5 becomes "3.5"; rating stays unset until
            // the bar first changes, which onSubmitClick checks.
            EvaActivity.this.rating = rating + "";
        });
        bindClickListeners();
    }

    /**
     * 提交按钮响应
     */
    private void onSubmitClick(View view) {
        // The rating is checked before login, so an unrated form never sends the user to the login
        // screen.
        if (StringUtil.isEmptyTrim(rating)) {
            ToastUtils.showToast(this, "请给满意度打分!");
            return;
        }
        // The loading dialog is not shown yet, so returning here leaves nothing to dismiss.
        if (!UserInfo.getInstance().isValid()) {
            PreLoginActivity.start(this);
            return;
        }
        showLoading("提交中...");
        submitEvaluation();
    }

    /**
     * 提交满意度测评
     */
    private void submitEvaluation() {
        // Score and text share one field joined by a pipe, e.g. rating 4.0 with "good" sends
        // "4.0|good"; the contact and image fields are sent as empty strings.
        new FeedbackApi(this).submitFeedback(
                "满意度测评",
                "满意度",
                rating + "|" + evaluationText,
                "",
                "", new TextCallback() {
                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.showToast(EvaActivity.this, "满意度提交失败!");
                        // The activity is not finished, so the user can submit again.
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String msg) {
                        dismissLoading();
                        ToastUtils.showToast(EvaActivity.this, "满意度测评已提交!");
                        EvaActivity.this.finish();
                    }
                });
    }
}
