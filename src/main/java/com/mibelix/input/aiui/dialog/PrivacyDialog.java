/*
 * Presents a centered consent dialog whose body text carries two tappable links. Each link opens
 * HelpActivity on a user-agreement or privacy URL taken from Utils. The agree and disagree buttons
 * each post a RefreshEvent on the RxBus "refresh" tag, carrying "agree_xieyi" or "refuse_xieyi",
 * and then dismiss the dialog. Whatever subscribes to that tag decides what follows. The link
 * spans are fields built before the constructor body runs, but they read the activity field only
 * when tapped, by which point it is set.
 */
package com.mibelix.input.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.mine.HelpActivity;
import com.mibelix.input.utils.Utils;

import app.data.RefreshEvent;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    TextView agreeButton;
    TextView contentText;
    TextView disagreeButton;
    TextView titleText;


    /**
     * Uses the activity given to the constructor as the starting context for HelpActivity, paired
     * with the user statement URL.
     */
    ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            HelpActivity.start(activity, "用户协议", Utils.getUserStatementUrl());

        }
    };
    Activity activity;

    ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            HelpActivity.start(activity, "隐私协议", Utils.getPricacyUrl());


        }
    };


    public PrivacyDialog(Activity activity) {
        super(activity, R.style.DialogStyle);
        this.activity = activity;
    }


    /**
     * Only the two buttons are wired to this handler; any other id falls through and leaves the
     * dialog open.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.agreement) {
            RxBus.get().post("refresh", new RefreshEvent("agree_xieyi"));
            dismiss();
        } else if (id == R.id.disagreement) {
            RxBus.get().post("refresh", new RefreshEvent("refuse_xieyi"));
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(-1, -2);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);


        }
        titleText = findViewById(R.id.m_title_tv);
        contentText = findViewById(R.id.content);
        agreeButton = findViewById(R.id.agreement);
        disagreeButton = findViewById(R.id.disagreement);
        // The app name comes from the app_name string resource, while the welcome prefix is fixed
        // text.
        titleText.setText("欢迎使用" + activity.getString(R.string.app_name));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("感谢您选择并信赖我们的产品！为保障您的隐私与个人信息安全，我们将始终采用互联网行业通用的技术手段及数据安全防护措施。关于具体的保护细则，您可通过查阅完整的《用户协议》和《隐私协议》进行深入了解。若您认可上述内容，请点击 “同意并继续”，开启我们的服务体验。");
        // 77-83 is 《用户协议》 and 84-90 is 《隐私协议》 in the text above
        ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(Color.parseColor("#5490FF"));
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(Color.parseColor("#5490FF"));
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
        // join the link. The offsets are hard-coded, so any edit to the sentence above must move
        // them to keep the links on the two bracketed titles.
        spannableStringBuilder.setSpan(userAgreementSpan, 77, 83, 33);
        spannableStringBuilder.setSpan(privacySpan, 84, 90, 33);
        // Separate color span objects are needed because setting the same span object a second
        // time moves it rather than adding a copy.
        spannableStringBuilder.setSpan(agreementColorSpan, 77, 83, 33);
        spannableStringBuilder.setSpan(privacyColorSpan, 84, 90, 33);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and the links would not respond.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableStringBuilder);

        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
    }
}
