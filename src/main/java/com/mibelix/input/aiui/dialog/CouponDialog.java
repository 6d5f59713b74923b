/*
 * Presents a countdown coupon offer in the member center and records the coupon the first time the
 * user acts on it. onCreate fills in missing start and end times on the coupon object, picks which
 * countdown fields to show from its lifespan, and starts the timer on the seconds left. The use
 * and close buttons both save the coupon as JSON under "vip_coupon" and post a "coupon_get"
 * refresh event, but only when nothing is saved yet; use then selects the first product and starts
 * the purchase on VipCenterActivity.
 */
package com.mibelix.input.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callback.ItemClickListener;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mibelix.baseutils.utils.DateTimeUtils;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.mine.VipCenterActivity;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.manager.bean.ChargeInfo;
import com.mibelix.input.network.bean.CouponInfos;
import com.mibelix.input.utils.CommonConfig;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;

import app.data.RefreshEvent;

public class CouponDialog extends Dialog {

    CouponInfos coupon;
    CountdownView countdownView;
    TextView nameView,priceView;
    Activity activity;

    ItemClickListener itemsClickListener;
    Context context;
    ChargeInfo vipData;
    String couponFilePath;

    public CouponDialog(Context context, VipCenterActivity activity) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.activity = activity;
    }

    /**
     * The saved JSON includes the start and end times written by onCreate, because setCoupon keeps
     * the caller's object and onCreate writes into it. An existing non-empty saved coupon is left
     * as is and no event is posted.
     */
    private void onUseClicked(View view){
        if(StringUtil.isEmpty((String) SPUtils.get("vip_coupon",""))){
            SPUtils.put("vip_coupon",new Gson().toJson(coupon));
            RefreshEvent refreshEvent = new RefreshEvent("coupon_get");
            refreshEvent.setCoupon(coupon);
            RxBus.get().post("refresh", refreshEvent);
        }
        if(activity instanceof VipCenterActivity){
            VipCenterActivity act = (VipCenterActivity) activity;
            // Product index 0 is selected before buyVip, so the purchase uses the first product.
            act.selectProduct(0);
            act.buyVip();
        }
        dismiss();
    }

    private void onCloseClicked(View view){
        if(StringUtil.isEmpty((String) SPUtils.get("vip_coupon",""))){
            SPUtils.put("vip_coupon",new Gson().toJson(coupon));
            RefreshEvent refreshEvent = new RefreshEvent("coupon_get");
            refreshEvent.setCoupon(coupon);
            RxBus.get().post("refresh", refreshEvent);
        }
        dismiss();
    }

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    public void bindClickListeners() {
        findViewById(R.id.m_use_iv).setOnClickListener(view -> onUseClicked(view));
        findViewById(R.id.m_close_iv).setOnClickListener(view -> onCloseClicked(view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon);
        getWindow().setLayout(Utils.getScreenW(context)-Utils.dip2px(context,80), ViewGroup.LayoutParams.WRAP_CONTENT);
        countdownView = findViewById(R.id.m_coupon_time_tv);
        nameView = findViewById(R.id.m_name_tv);
        priceView = findViewById(R.id.m_price_tv);
        // Without a coupon the countdown, name and price views keep their layout content.
        if(coupon!=null){
            // Times are Unix seconds held as strings. A missing end_time means a fresh coupon: it
            // starts now and ends at the earlier of now plus the configured coupon time and the
            // coupon's own endtime, e.g. start 1000 with coupon time 3600 gives 4600, and an
            // endtime of 3000 cuts the end to 3000. A coupon that already has end_time keeps both
            // times.
            if(StringUtil.isEmpty(coupon.end_time)){
                coupon.start_time=System.currentTimeMillis()/1000+"";
                int couponTime = ConfigManager.getInstance().getCoupouTime();
                coupon.end_time=Long.parseLong(coupon.start_time)+couponTime+"";
                long couponend = Long.parseLong(DateTimeUtils.parseToUnixSeconds(coupon.endtime,"yyyy-MM-dd HH:mm:ss"));
                if(couponend-(Long.parseLong(coupon.start_time)+couponTime)>0) {
                    coupon.end_time=Long.parseLong(coupon.start_time)+couponTime+"";
                }else{
                    coupon.end_time=couponend+"";
                }
            }
            // lastTime is the full lifespan from start to end, not the time left; under one day
            // the day field is hidden, and from one day on it is shown.
            long lastTime = Long.parseLong(coupon.end_time)-Long.parseLong(coupon.start_time);
            DynamicConfig.Builder dynamicConfig = new DynamicConfig.Builder();
            if(lastTime<60*60){
                dynamicConfig
                        .setShowDay(Boolean.FALSE)
                        .setShowHour(Boolean.TRUE)
                        .setShowMinute(Boolean.TRUE)
                        .setShowSecond(Boolean.TRUE)
                        .setShowMillisecond(Boolean.FALSE);
            }else if(lastTime<24*60*60){
                dynamicConfig
                        .setShowDay(Boolean.FALSE)
                        .setShowHour(Boolean.TRUE)
                        .setShowMinute(Boolean.TRUE)
                        .setShowSecond(Boolean.TRUE)
                        .setShowMillisecond(Boolean.FALSE);
            }else{
                dynamicConfig
                        .setShowDay(Boolean.TRUE)
                        .setShowHour(Boolean.TRUE)
                        .setShowMinute(Boolean.TRUE)
                        .setShowSecond(Boolean.TRUE)
                        .setShowMillisecond(Boolean.FALSE);
            }
            DynamicConfig dc = dynamicConfig.build();
            countdownView.dynamicShow(dc);
            // The timer runs on what remains from now, in milliseconds: end 4600 at now 1600
            // counts down 3000 s, that is 3000000 ms.
            long time = Long.parseLong(coupon.end_time)-System.currentTimeMillis()/1000;
            countdownView.start(time * 1000);
            nameView.setText(coupon.desc);
            priceView.setText(""+ Utils.setFormat("#.##",coupon.price));
        }
        couponFilePath = CommonConfig.getCouponFilePath();
        bindClickListeners();
    }

    public void setVipData(ChargeInfo vipData) {
        this.vipData = vipData;
    }

    public void setItemsClickListener(ItemClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }
}
