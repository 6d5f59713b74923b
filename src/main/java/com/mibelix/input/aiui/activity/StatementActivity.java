/*
 * Shows the agreement screen with links to the privacy policy and user agreement, and a list of
 * the permissions used. Its buttons and back press report the decision by posting a RefreshEvent
 * on the RxBus "refresh" tag, either "agree_xieyi" or "refuse_xieyi", and then finish.
 * SplashActivity subscribes to that tag. The two link spans open HelpActivity directly with the
 * matching title and URL.
 */
package com.mibelix.input.aiui.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.mine.HelpActivity;
import com.mibelix.input.utils.Utils;

import app.data.RefreshEvent;

/**
 * Desc:用户协议弹窗界面
 */
public class StatementActivity extends BaseActivity {

    TextView titleText;
    TextView cancelButton;
    TextView sureButton;
    TextView policyText;
    TextView contentText;

    private void onAgreeClick(View v) {
        RxBus.get().post("refresh", new RefreshEvent("agree_xieyi"));
        finish();
    }

    private void onRefuseClick(View v) {
        RxBus.get().post("refresh", new RefreshEvent("refuse_xieyi"));
        finish();
    }

    /**
     * The same span object is set on both policyText and contentText, so both privacy links open
     * the same page.
     */
    ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start(StatementActivity.this, getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
        }
    };
    ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start(StatementActivity.this, "用户服务条款", Utils.getUserStatementUrl());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statement;
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.m_name_tv);
        policyText = findViewById(R.id.m_xieyi_tv);
        cancelButton = findViewById(R.id.m_cancle_tv);
        sureButton = findViewById(R.id.m_sure_tv);
        contentText = findViewById(R.id.m_content_tv);
        titleText.setText("感谢您使用" + getString(R.string.app_name));

        String content0 = "您可通过阅读完整的《隐私政策》及《用户协议》了解详情。";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content0);
        ForegroundColorSpan privacyForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        // Indices 9 to 15 cover 《隐私政策》 including brackets: the title starts after nine leading
        // characters, and the end index is exclusive. Editing content0 means recomputing these
        // offsets.
        spannableStringBuilder.setSpan(privacySpan, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacyForegroundColorSpan, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan agreementForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        // Indices 16 to 22 cover 《用户协议》, which starts right after 及 at index 15.
        spannableStringBuilder.setSpan(userAgreementSpan, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(agreementForegroundColorSpan, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setText(spannableStringBuilder);

        String content = "     1.存储-用于缓存发音人、作品、示例等数据，获取本地音频相关信息用于添加作品背景音乐。\n" +
                "    2.设备信息-用于获取IP地址、Wi-Fi、MAC地址、国际移动设备识别码(IMEI)、国际移动用户识别码(IMSI)、唯一设备识别码（Android ID/IDFA/OPENUDID/GUID/ICCID）、设备序列号（MEID）、产品序列号（SN码）、SIM卡信息等设备识别符以判断用户身份、用于帮助app统计线上崩溃和机型信息。\n" +
                "    3.相机-用于作品导出到电脑/U盘，及拍照朗读等功能。\n" +
                "    4.获取手机软件安装列表-使用第三方登录或进行作品分享，支付时，需识别是否安装相应软件，以调起该软件进行登录授权、分享、支付。\n" +
                "    5.其它权限请查看隐私政策详情。";
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(content);
        ForegroundColorSpan privacyForegroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        // The range is counted from the end: length-7 to length-3 covers 隐私政策 in the last line and
        // leaves 详情。 (three characters) outside. It depends on the text's ending staying the same.
        spannableStringBuilder2.setSpan(privacySpan, content.length() - 7, content.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder2.setSpan(privacyForegroundColorSpan2, content.length() - 7, content.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableStringBuilder2);
        sureButton.setOnClickListener(view -> onAgreeClick(view));
        cancelButton.setOnClickListener(view -> onRefuseClick(view));
    }

    @Override
    public void onBackPressed() {
        // Back counts as refusing, so the subscriber in SplashActivity shows its statement dialog.
        RxBus.get().post("refresh", new RefreshEvent("refuse_xieyi"));
        finish();
    }
}
