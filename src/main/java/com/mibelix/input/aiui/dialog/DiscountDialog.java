/*
 * Shows a timed discount offer for a weekly subscription. onCreate first plays a Lottie animation.
 * The offer panel appears when that animation nearly finishes, when the animation is tapped or
 * when the user touches outside the window. The panel then counts down to an end time persisted in
 * SPUtils, and the dialog dismisses when the countdown finishes. Paying requires agreement to the
 * terms: with the box unchecked, the pay tap goes through AgreementDialog, and on acceptance the
 * stored ChargeInfo goes to the pay listener. AppConstants.initFlag is set true in onCreate and
 * cleared in onDismiss.
 */
package com.mibelix.input.aiui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.mibelix.input.AppConstants;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.mine.HelpActivity;
import com.mibelix.input.manager.bean.ChargeInfo;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.UmengUtil;
import com.mibelix.input.utils.Utils;

import app.ui.base.ContentHost;

import log.Logger;

public class DiscountDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener,ContentHost {
    ConstraintLayout discountLayout;
    ImageView closeView;
    TextView discountView;
    TextView tipView;
    View payButton;
    ImageView choiceView;
    TextView agreementView;
    CountdownView countdownView;
    Context context;

    ChargeInfo chargeInfo;

    /**
     * Tracks the agreement checkbox; the m_choice_iv tap toggles it, and accepting AgreementDialog
     * sets it.
     */
    boolean agreed=false;

    /**
     * Epoch milliseconds at which the offer countdown ends; onCreate loads it from storage or
     * resets it.
     */
    Long endTime =  0L;
    LottieAnimationView lottieView;
    app.callback.ValueConsumer<ChargeInfo> payListener;

    public DiscountDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AppConstants.initFlag = false; //弹窗关闭
    }

    /**
     * onCreate overwrites chargeInfo with the weekSubscribe value from SPUtils. A value set here
     * before the dialog is created is therefore replaced.
     */
    public void setChargeInfo(ChargeInfo info){
        this.chargeInfo = info;

    }
    public void setPayListener(app.callback.ValueConsumer<ChargeInfo> valueConsumer){
        this.payListener = valueConsumer;

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.m_close_iv){
            dismiss();
        }else if(id == R.id.m_pay_tv){
            // Without prior agreement the pay tap first opens AgreementDialog, and payment goes on only
            // after the agreement is accepted there.
            if(!agreed){   //之前未同意过协议
                // Payment and dismissal happen here only inside onAccepted; "1" is passed as the
                // subscribe flag.
                AgreementDialog payDialog = new AgreementDialog(context);
                payDialog.setSubscribeFlag("1");
                payDialog.setCallback(new app.callback.AgreementListener() {
                    @Override
                    public void onAccepted() {
                        agreed=true;
                        choiceView.setImageResource(R.mipmap.icon_choose);
                        if(payListener!=null){
                            payListener.accept(chargeInfo);
                        }
                        dismiss();
                    }
                });
                payDialog.show();
            }else{
                if(payListener!=null){
                    payListener.accept(chargeInfo);
                }
                dismiss();
            }

        }else if(id == R.id.m_choice_iv){
            // Flips the state and the icon together so the checkbox picture always matches agreed.
            if(agreed){
                agreed=false;
                choiceView.setImageResource(R.mipmap.icon_unchoose);
            }else{
                agreed=true;
                choiceView.setImageResource(R.mipmap.icon_choose);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_discount);
        Window window = getWindow();
        if (window != null){
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; gravity 17 is
            // Gravity.CENTER.
            window.setLayout(-1,-2);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(17);
        }
        // The back key and outside touches do not cancel the dialog. Outside touches are instead
        // handled in onTouchEvent to reveal the offer.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        AppConstants.initFlag = true;

        discountLayout = findViewById(R.id.m_discount_ll);
        closeView = findViewById(R.id.m_close_iv);
        discountView =findViewById(R.id.m_discount_tv);
        tipView = findViewById(R.id.m_tip_tv);
        payButton = findViewById(R.id.m_pay_tv);
        choiceView = findViewById(R.id.m_choice_iv);
        agreementView = findViewById(R.id.m_xieyi_tv);
        countdownView = findViewById(R.id.m_coupon_time_tv);
        lottieView = findViewById(R.id.lottieView);
        // The animation shows first, and the offer panel stays hidden until showCountdown swaps
        // them.
        lottieView.setVisibility(View.VISIBLE);
        discountLayout.setVisibility(View.GONE);
        //默认赋值选择周会员
        chargeInfo =  (ChargeInfo) SPUtils.get("weekSubscribe",null);

        // The end time carries over between showings: a stored time still in the future is reused,
        // so reopening resumes the same countdown. If none is stored (0) or it has passed, a fresh
        // window of 10*60*1000 = 600,000 ms is saved. Example: first shown at T, the end is
        // T+600,000; reopened at T+240,000, the countdown starts at 360,000 ms.
        endTime = (Long) SPUtils.get("discount_endtime",0L);
        if(endTime == 0){
            endTime = System.currentTimeMillis()+10*60*1000;
            SPUtils.put("discount_endtime",endTime);
        }else if(endTime<System.currentTimeMillis()){
            endTime = System.currentTimeMillis()+10*60*1000;
            SPUtils.put("discount_endtime",endTime);
        }
        lottieView.addAnimatorUpdateListener(animateUp -> onProgressChanged(animateUp));
        lottieView.setOnClickListener(view -> onLottieClicked(view));
        lottieView.playAnimation();


        // With no stored weekly plan, the price and renewal texts keep the layout's defaults.
        if(chargeInfo !=null){
            String count = "7天"+Utils.setFormat("#.##",chargeInfo.getPromotionPrice())+"元";
            discountView.setText(count);
            String tipCount = "到期后以"+chargeInfo.getSubscribePrice()+"元续费，会员延长7天";
            tipView.setText(tipCount);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder("我已阅读并同意《会员协议》和《续费协议》");

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F8813D"));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#F8813D"));

        // Offsets index the 20-character text, with the end exclusive: 7..13 covers 《会员协议》 and
        // 14..20 covers 《续费协议》. Editing the text means recomputing them. The ClickableSpans
        // receive taps only because LinkMovementMethod is set below.
        ssb.setSpan(userAgreementSpan,7,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(renewAgreementSpan,14,20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(colorSpan,7,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(colorSpan1,14,20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //显示高亮点击
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setText(ssb);
        // Pulses the pay button between 90% and full size. Each 1000 ms leg reverses and repeats
        // forever, so one shrink-and-grow cycle takes 2 s.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(payButton, "scaleX", 0.9f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(payButton, "scaleY", 0.9f, 1.0f);
        scaleXAnimator.setDuration(1000);
        scaleYAnimator.setDuration(1000);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();
        closeView.setOnClickListener(this);
        payButton.setOnClickListener(this);
        choiceView.setOnClickListener(this);

        // Records an analytics pay event marking that the promotion was displayed.
        UmengUtil.payEvent("9.9促销","显示");

    }
    /**
     * Opens the membership agreement page in HelpActivity, using the context given to the
     * constructor.
     */
    ClickableSpan userAgreementSpan = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            HelpActivity.start(context,"会员协议",  "https://www.docs.example/newapp/default/#/pages/agreement/agreement?app=AI恋爱输入法&abb=示例&c=示例企业&type=xz&appid=APP_ID");
        }
    };
    ClickableSpan renewAgreementSpan = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            HelpActivity.start(context,"续费协议",  "https://www.docs.example/newapp/default/#/pages/autoCost/andord?app=AI恋爱输入法&abb=示例&c=示例企业&type=xz&appid=APP_ID");

        }
    };

    /**
     * Called on every animation frame. Once the fraction passes 0.99, each later frame calls
     * showCountdown again, and its visibility check turns those calls into no-ops.
     */
    private void onProgressChanged(ValueAnimator animator){
        float progress = animator.getAnimatedFraction();
        Logger.debug("DiscountDialog", "progress: " + progress);
        if(progress > 0.99f){
            showCountdown();
        }
    }

    /**
     * The panel's visibility is the guard. The animation end, a Lottie tap and outside touches can
     * all call this method, and the countdown starts only once.
     */
    private void showCountdown(){
        if(discountLayout.getVisibility() != View.VISIBLE){
            lottieView.setVisibility(View.GONE);
            discountLayout.setScaleX(0.01f);
            discountLayout.setScaleY(0.01f);
            discountLayout.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(1000)
                    .start();
            discountLayout.setVisibility(View.VISIBLE);
            DynamicConfig config = new DynamicConfig.Builder()
                    .build();
            countdownView.dynamicShow(config);
            // Counts down the remaining milliseconds to the persisted end time, not a fixed 10
            // minutes.
            countdownView.start(endTime - System.currentTimeMillis());
            countdownView.setOnCountdownEndListener(view -> onCountdownEnd(view));
        }
    }

    /**
     * Dismisses the dialog when the timer reaches zero.
     */
    private void onCountdownEnd(CountdownView view){
        dismiss();
    }

    private void onLottieClicked(View view){
        showCountdown();
    }

    /**
     * Only ACTION_DOWN counts. Its x and y are compared against the decor view's hit rectangle,
     * and any other action returns false.
     */
    private boolean isTouchOutside(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            getWindow().getDecorView().getHitRect(rect);
            return !rect.contains((int)event.getX(), (int)event.getY());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 判断点击事件是否在Dialog外部
        if (isTouchOutside(event)) {
            // 处理点击事件
            Logger.debug("DiscountDialog", "Touched outside dialog");
            // An outside tap reveals the offer instead of closing the dialog, and the event is
            // consumed.
            showCountdown();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
