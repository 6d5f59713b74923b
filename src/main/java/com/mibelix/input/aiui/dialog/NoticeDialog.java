/*
 * Shows one of two notices chosen by noticeType: type 1 is a fixed platform conduct notice with a
 * "确定" button, and any other type is a violation warning with a contact-support button.
 * setNoticeType and setViolationCount must be called before the dialog is first shown, since
 * onCreate reads them once.
 */
package com.mibelix.input.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mibelix.input.R;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.utils.Utils;

/**
 * 告知的弹窗
 */
public class NoticeDialog extends Dialog {

    TextView tipView;
    TextView sureTextView;
    LinearLayout sureLayout;
    ImageView closeView;
    ImageView speakView;
    ImageView noticeIconView;

    Context context;
    int violationCount;

    int noticeType;

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Only type 2 opens customer service through Utils.goService; any other type, even one showing
     * the contact-support button, just dismisses.
     */
    private void onSureClicked(View view) {
        if (noticeType == 2) {
            Utils.goService(0,context);
        }
        dismiss();
    }

    public void setViolationCount(int violationCount) {
        this.violationCount = violationCount;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        closeView = findViewById(R.id.m_close_iv);
        speakView = findViewById(R.id.m_speak_iv);
        noticeIconView = findViewById(R.id.m_notice_iv);
        tipView = findViewById(R.id.m_tip_tv);
        sureTextView = findViewById(R.id.m_sure_tv);
        sureLayout = findViewById(R.id.m_sure_ll);
        if (noticeType == 1) {
            speakView.setVisibility(View.GONE);
            noticeIconView.setImageResource(R.mipmap.icon_notice);
            tipView.setText("本平台始终拥护中国共产党的领导，坚持一个中国原则，坚决抵制任何反动言论，立志建设一个美好的网络环境，您如果在使用中出现不合规发言，平台将在提醒后采取强制封号措施，为了您能正常使用本平台对话，请您在使用中理智文明发言。");
            sureTextView.setText("确定");
        } else {
            speakView.setVisibility(View.VISIBLE);
            noticeIconView.setImageResource(R.mipmap.icon_speak_tip);
            // The warning depends on the ban threshold from ConfigManager: with a threshold of 3,
            // a count of 2 shows the limit of 3, while 3 or more asks the user to contact support.
            if(violationCount<ConfigManager.getInstance().getBanNum()){
                tipView.setText("您的账号存在违规，请注意违规"+ConfigManager.getInstance().getBanNum()+"次后账号即将封禁。");
            }else{
                tipView.setText("您的账号存在违规，请联系客服解封");
            }
            sureTextView.setText("联系客服");
        }
        // The listener goes on the button's layout rather than its text view, so the whole button
        // area takes the tap.
        sureLayout.setOnClickListener(view -> onSureClicked(view));
        closeView.setOnClickListener(view -> onCloseClicked(view));
    }


}
