/*
 * Shows a consent dialog whose text links to the membership agreement, and also to the renewal
 * agreement when the subscribe flag is "1". Callers set the flag and the accept callback before
 * the dialog is first shown, because onCreate reads the flag once to build the text and the
 * confirm button calls the callback. Tapping a link opens HelpActivity on that agreement; the
 * close icon only dismisses, while the confirm button notifies the listener and then dismisses.
 */
package com.mibelix.input.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callback.AgreementListener;

import com.taldenex.sdk.core.utils.O88_2;
import com.mibelix.baseutils.widget.GradientView;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.mine.HelpActivity;

/**
 * 协议的弹窗
 */
public class AgreementDialog extends Dialog {

    /**
     * Read only in onCreate; "1" selects the two-link text, and any other value, including the
     * fallback "0", selects the single-link text.
     */
    String subscribeFlag;//0 普通1续费
    private ImageView cancelView;
    private TextView agreementText;
    private GradientView sureView;
    Context context;
    AgreementListener callback;

    /**
     * Both link spans open HelpActivity with the agreement title and its page address; they only
     * receive taps because onCreate sets a LinkMovementMethod on the text view.
     */
    ClickableSpan memberSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start(context, "会员协议", "https://www.agreement-host.example/newapp/default/#/pages/agreement/agreement?app=AI恋爱输入法&abb=样例&c=样例集团&type=xz&appid=input");
        }
    };

    ClickableSpan renewSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start(context, "续费协议", "https://www.agreement-host.example/newapp/default/#/pages/autoCost/andord?app=AI恋爱输入法&abb=样例&c=样例集团&type=xz&appid=input");
        }
    };


    public AgreementDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    private void bindViews(View view) {
        cancelView = view.findViewById(R.id.m_cancle_iv);
        agreementText = view.findViewById(R.id.m_xieyi_tv);
        sureView = view.findViewById(R.id.m_sure_tv);
        cancelView.setOnClickListener(view1 -> onCancelClicked(view1));
        agreementText.setOnClickListener(view1 -> onAgreementClicked(view1));
        sureView.setOnClickListener(view1 -> onSureClicked(view1));
    }

    private void onCancelClicked(View view) {
        onViewClicked(view);
    }

    private void onAgreementClicked(View view) {
        onViewClicked(view);
    }

    /**
     * All three view listeners land here and branch on the view id; the agreement text id matches
     * neither branch, so a tap outside its links does nothing. The confirm branch calls the
     * callback before dismissing, so setCallback must have been called first or a
     * NullPointerException is thrown.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_cancle_iv) {
            dismiss();
        } else if (id == R.id.m_sure_tv) {
            callback.onAccepted();
            dismiss();
        }
    }

    private void onSureClicked(View view) {
        onViewClicked(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_xieyi);
        // Views are looked up from the decor view, which holds the layout only after
        // setContentView above.
        bindViews(getWindow().getDecorView());
        // When O88_2.〇0〇oO08 returns true for the flag, it is replaced with "0", which falls into
        // the single-link branch.
        if(O88_2.〇0〇oO08(subscribeFlag)){
            subscribeFlag="0";
        }
        if("1".equals(subscribeFlag)){//续费协议
            SpannableStringBuilder xiyi = new SpannableStringBuilder("开通前请阅读《会员协议》和《续费协议》");
            ForegroundColorSpan memberColor = new ForegroundColorSpan(Color.parseColor("#5490FF"));
            ForegroundColorSpan renewColor = new ForegroundColorSpan(Color.parseColor("#5490FF"));
            // Offsets are character indexes into the literal, end exclusive: 6 to 12 covers 《会员协议》
            // and 13 to 19 covers 《续费协议》 in a 19-character string, so editing the text means
            // recomputing them.
            xiyi.setSpan(memberSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            xiyi.setSpan(renewSpan, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            xiyi.setSpan(memberColor, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            xiyi.setSpan(renewColor, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without this movement method the TextView does not dispatch taps to the
            // ClickableSpan objects, and the links would only be colored.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(xiyi);
        }else{
            SpannableStringBuilder xiyi = new SpannableStringBuilder("开通前请阅读《会员协议》");
            ForegroundColorSpan memberColor = new ForegroundColorSpan(Color.parseColor("#5490FF"));
            xiyi.setSpan(memberSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            xiyi.setSpan(memberColor, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(xiyi);
        }
    }

    public void setCallback(AgreementListener callback) {
        this.callback = callback;
    }

    public void setSubscribeFlag(String subscribeFlag) {
        this.subscribeFlag = subscribeFlag;
    }
}
