/*
 * Runs a membership purchase screen. Products come from the ChargeManager cache or
 * ProductListLoader; if the network load fails, an encrypted local file is used. They are reduced
 * to non-trial type "2" items, sorted by price and indexed in a static price map. A coupon, read
 * from preferences or fetched from the server, discounts only the first product, and the amount
 * shown on the pay button follows the selected grid item. Paying passes an agreement check, then
 * either creates a server order and hands it to the Xiaomi unified pay SDK (polling the order
 * status afterwards) or calls the WeChat or Alipay managers directly. Network callbacks and the
 * delayed status query reach the screen through one Handler keyed by message codes.
 */
package com.mibelix.input.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.mibelix.baseutils.utils.DateTimeUtils;
import com.mibelix.baseutils.widget.GradientView;
import com.mibelix.baseutils.widget.GridViewForScrollView;
import com.mibelix.input.AppConstants;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.adapter.EquityAdapter;
import com.mibelix.input.aiui.adapter.VipAdapter;
import com.mibelix.input.aiui.dialog.AgreementDialog;
import com.mibelix.input.aiui.dialog.ConfirmDialog;
import com.mibelix.input.aiui.dialog.CouponDialog;
import com.mibelix.input.aiui.dialog.EquityDialog;
import com.mibelix.input.aiui.dialog.PayDialog;
import com.mibelix.input.manager.ChargeManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.manager.VipManager;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.manager.PayReporter;
import com.mibelix.input.manager.bean.ChargeInfo;
import com.mibelix.input.manager.pay.AlipayPayManager;
import com.mibelix.input.manager.pay.WechatPayManager;
import com.mibelix.input.network.ChatApi;
import com.mibelix.input.network.PermissionCheckRequest;
import com.mibelix.input.network.ProductListLoader;
import com.mibelix.input.network.bean.CouponInfos;
import com.mibelix.input.network.bean.TextBean;
import com.mibelix.input.utils.Base64DES;
import com.mibelix.input.utils.CommonSetting;
import com.mibelix.input.utils.FileUtil;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.UmengUtil;
import com.mibelix.input.utils.Utils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

import app.callback.AgreementListener;
import app.callback.ItemClickListener;
import app.callback.TextCallback;
import app.data.RefreshEvent;

import log.Logger;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VipCenterActivity extends BaseActivity implements OnPayProcessListener {
    /**
     * Codes 2, 3 and 4 match the literal values handleMessage tests: start the Alipay unified pay,
     * start the WeChat WAP unified pay, and query the order status. The handler also reacts to
     * 1000, which means the product list is ready.
     */
    private static final int MSG_ALIPAY_PAY = 2;
    private static final int MSG_WECHAT_PAY = 3;
    private static final int MSG_QUERY_PAY = 4;
    // key: formatted promotion price + "_" + position in the list
    private static HashMap<String, ChargeInfo> chargeInfoByPrice = new HashMap<>();
    ImageView agreeImageView;
    /**
     * Static, so the checkbox state outlives this screen within the process; initView sets the
     * icon from it on each open.
     */
    public static boolean agreeChecked = false;
    TextView agreementTextView;
    VipAdapter chargeAdapter;
    LinearLayout couponLayout;
    CouponInfos coupon;
    LinearLayout rootLayout;
    EquityDialog loadingDialog4;
    /**
     * Full product list from the ChargeManager cache, the network or the decrypted local file;
     * filterSubscribeList copes with it being null.
     */
    private List<ChargeInfo> chargeList = new ArrayList<>();

    /**
     * Non-trial type "2" products sorted by price, highest first. Their indices are both the grid
     * positions and the suffixes of the price-map keys.
     */
    private List<ChargeInfo> subscribeList = new ArrayList<>();
    TextView couponPriceTextView;
    EquityAdapter equityAdapter;
    GridViewForScrollView equityGridView;
    TextView titleTextView;
    TextView tipTextView;
    TextView vipTextView;
    TextView vipTimeTextView;
    String vipStatus;
    GridViewForScrollView vipGridView;
    /**
     * Also marks that the exit prompt has been handled: handleExit sets it on the first back
     * press, so the next press finishes.
     */
    boolean hasCoupon = false;
    /**
     * Amount charged and the undiscounted amount, both kept as strings and parsed with
     * Double.parseDouble when paying; payPrice holds the coupon discount when the first product is
     * selected.
     */
    String payPrice;
    String originPrice;
    String productId;
    String outTradeNo;
    GradientView payView;
    private String isSubscribe;
    private String subscribePrice;
    private String productTitle;
    /**
     * Coupon amount subtracted from the first product's price. It is "0" from initView until
     * showCouponPrice finds a coupon that has not expired.
     */
    String originalPrice;
    /**
     * True while index 0 is selected; it is passed to createPayOrder as the useCoupon flag.
     */
    boolean useSubscribe;
    private String quantity;
    /**
     * Read in initView from the "first_close_vip_center" preference, which defaults to true.
     * finish writes false, so only instances opened before any finish see true.
     */
    boolean firstClose = true;


    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            if (VipCenterActivity.this.isFinishing()) {
                return;
            }
            int what = message.what;
            // The nested tests send 2 to Alipay unified pay, 3 to WeChat WAP, 4 to the order query
            // and 1000 to rebuilding the product views; any other code is ignored.
            if (what != 2) {
                if (what != 3) {
                    if (what != 4) {
                        // product list is ready
                        if (what == 1000) {
                            // The order matters: filtering fills subscribeList and the price map,
                            // setupChargeView needs that list, and loadSavedCoupon's
                            // showCouponPrice needs chargeAdapter to exist.
                            VipCenterActivity.this.filterSubscribeList();
                            VipCenterActivity.this.setupChargeView();
                            VipCenterActivity.this.loadSavedCoupon();
                            return;
                        }
                        return;
                    }
                    VipCenterActivity.this.queryPayOrder();
                    return;
                }
                // obj is the MiBuyInfo that createPayOrder built for this order.
                MiBuyInfo miBuyInfo = (MiBuyInfo) message.obj;
                VipCenterActivity.this.miUniPay2(miBuyInfo, "WXWAP");
                return;
            }
            MiBuyInfo miBuyInfo2 = (MiBuyInfo) message.obj;
            VipCenterActivity.this.miUniPay2(miBuyInfo2, "ALIPAY");
        }
    };

    /**
     * Attached in initView to the bracketed law title in the tip text; it shows a dialog quoting
     * the statute with one dismiss button.
     */
    ClickableSpan consumerRightsSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            ConfirmDialog dialog = new ConfirmDialog(VipCenterActivity.this);
            dialog.setTitleText("消费者权益保护法");
            dialog.setMessageText("第二十五条 经营者采用网络、电视、电话、邮购等方式销售商品，消费者有权自收到商品之日起七日内退货，且无需说明理由，但下列商品除外：\n（一）消费者定作的；\n（二）鲜活易腐的；\n（三）在线下载或者消费者拆封的音像制品、计算机软件等数字化商品；\n（四）交付的报纸、期刊。");
            dialog.setPositiveButton("知道了", R.drawable.bg_tip, R.color.white, null);
            dialog.show();
        }
    };
    /**
     * Opens the member agreement page in HelpActivity; setAgreementText attaches it for every
     * product.
     */
    ClickableSpan memberAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            HelpActivity.start(VipCenterActivity.this, "会员协议", "https://www.agreements.example/newapp/default/#/pages/agreement/agreement?app=AI恋爱输入法&abb=示例&c=示例机构&type=xz&appid=input");
        }
    };
    /**
     * Attached only when the selected product has isSubscribe "1".
     */
    ClickableSpan renewAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            HelpActivity.start(VipCenterActivity.this, "续费协议", "https://www.agreements.example/newapp/default/#/pages/autoCost/andord?app=AI恋爱输入法&abb=示例&c=示例机构&type=xz&appid=input");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    /**
     * Created on first use and reused afterwards; a touch outside dismisses it.
     */
    private void showLoadingDialog() {
        if (loadingDialog4 == null) {
            loadingDialog4 = new EquityDialog(this);
            loadingDialog4.setCanceledOnTouchOutside(true);
        }
        loadingDialog4.show();
    }

    /**
     * Keys combine the price formatted with "0.00" and the list index. For example, promotion
     * prices "98" and "68" give "98.00_0" and "68.00_1", and equal prices still get distinct keys.
     */
    private static void cacheChargeInfos(List<ChargeInfo> list) {
        chargeInfoByPrice.clear();
        for (int i = 0; i < list.size(); i++) {
            ChargeInfo chargeInfo = list.get(i);
            String str = Utils.setFormat("0.00", chargeInfo.getPromotionPrice()) + "_" + i;
            chargeInfoByPrice.put(str, chargeInfo);
        }
    }

    /**
     * Its only effect is showing the shared EquityDialog.
     */
    private void onEquityClick(View view) {
        showLoadingDialog();
    }

    /**
     * Three gates. An unchecked agreement opens AgreementDialog, whose accept marks the box and
     * calls this method again. A subscription product goes to the Alipay notice and payProduct.
     * Any other product opens PayDialog to pick a channel.
     */
    private void checkAgreeAndPay() {
        if (!agreeChecked) {
            AgreementDialog agreementDialog = new AgreementDialog(this);
            agreementDialog.setSubscribeFlag(isSubscribe);
            agreementDialog.setCallback(new AgreementListener() {
                @Override
                public void onAccepted() {
                    agreeImageView.setImageResource(R.mipmap.icon_choose);
                    agreeChecked = true;
                    checkAgreeAndPay();
                }
            });
            agreementDialog.show();
            return;
        } else if (TextUtils.equals("1", isSubscribe)) {
            boolean booleanValue = (Boolean) SPUtils.get("alipay_pay_tip", false);
            // The notice flag is already stored, so the subscription pay starts directly.
            if (booleanValue) {
                payProduct();
                return;
            } else {
                Utils.showTip(this, getString(R.string.app_name) + "应用中使用支付宝支付功能，为了保障您的账户和资金安全以及支付服务的安全稳定运行，同时为了履行反洗钱、反恐怖融资、反电信网络诈骗等法定义务，支付宝需要收集和使用您的下列个人信息：不可变更设备唯一标识、可变更设备唯一标识、基本设备信息、软件安装列表以及网络信息。为实现网络链路的选择和优化，以提升用户体验，支付宝需要收集和使用网络信息。如需进一步了解支付宝支付功能的隐私政策，请在浏览器打开以下链接进行查看：\n https://opendocs.alipay.com/common/02kiq3", "不同意", "同意", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Position 1 is the second button, the accept choice. Only then is the
                        // flag saved, so after a decline the notice shows again on the next
                        // attempt.
                        if (position == 1) {
                            SPUtils.put("alipay_pay_tip", true);
                            payProduct();
                        }
                    }
                });
                return;
            }
        } else {
            PayDialog payDialog = new PayDialog(this);
            payDialog.setOnItemsClickListener(this::showPayChannel);
            payDialog.show();
            return;
        }
    }

    private void onAgreementClick(View view) {
        HelpActivity.start(this, "会员协议", "https://www.agreements.example/newapp/default/#/pages/agreement/agreement?app=AI恋爱输入法&abb=示例&c=示例机构&type=xz&appid=input");
    }

    /**
     * Both branches end in message 1000, so the views are rebuilt on the handler's thread. Success
     * also stores the list in ChargeManager; failure falls back to "charge.data" decrypted with
     * the key "charge".
     */
    private void loadChargeList() {
        new ProductListLoader(this).loadProducts(new ProductListLoader.ProductListCallback() {
            @Override
            public void onSuccess2(List<ChargeInfo> list) {
                chargeList = list;
                ChargeManager.getInstance().saveChargeList(chargeList);
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onFailed(String str) {
                String decrypt = Base64DES.decrypt(FileUtil.readJson(VipCenterActivity.this, "charge.data"), "charge");
                Gson gson = new Gson();
                chargeList = (List) gson.fromJson(decrypt, new TypeToken<List<ChargeInfo>>() {
                }.getType());
                handler.sendEmptyMessage(1000);
            }
        });
    }

    private void loadCoupon() {
        // "ShowCoupou" is set by showMembershipDialog. Once it is set, no new coupon is fetched
        // and hasCoupon is set, so handleExit finishes on the first back press.
        boolean booleanValue = (Boolean) SPUtils.get("ShowCoupou", false);
        if (booleanValue) {
            hasCoupon = true;
        } else {
            new PermissionCheckRequest(this).checkPermission(new TextCallback() {
                @Override
                public void onFailed(String str) {
                }

                @Override
                public void onSuccess(String str) {
                    // Keeps only the first coupon of the response and does not redraw.
                    // showCouponPrice runs later, for example on a "coupon_get" refresh event; a
                    // failure leaves coupon unchanged.
                    CouponInfos couponInfos = new Gson().fromJson(str, CouponInfos.class);
                    List<CouponInfos> list = couponInfos.coupo;
                    if (list != null && list.size() > 0) {
                        coupon = couponInfos.coupo.get(0);
                    }
                }
            });
        }
    }

    /**
     * Shows the coupon banner and registers the discounted key for the first product. If the first
     * product is selected, it also moves payPrice and the pay button to the discounted amount.
     */
    @SuppressLint("SetTextI18n")
    private void showCouponPrice() {
        if (ChargeManager.getInstance().isVip()) {
            couponLayout.setVisibility(View.GONE);
            return;
        }
        // Nothing is shown until subscribeList is non-empty and a coupon has been loaded. It adds
        // an extra key for the discounted price at index 0, so a later lookup with payPrice still
        // finds the first product. For example, 68 - 10 gives "58.00_0".
        if (coupon == null || subscribeList.isEmpty()) {
            return;
        }
        ChargeInfo chargeInfo = subscribeList.get(0);
        // Float subtraction and String.valueOf give text such as "58.0" for 68 minus 10; the
        // "0.00" format then turns it into the key "58.00_0".
        String valueOf = String.valueOf(Float.parseFloat(chargeInfo.getPromotionPrice()) - Float.parseFloat(coupon.price));
        String str = Utils.setFormat("0.00", valueOf) + "_0";
        chargeInfoByPrice.put(str, chargeInfo);
        couponLayout.setVisibility(View.VISIBLE);
        couponPriceTextView.setText(Utils.setFormat("0.00", coupon.price) + "元");
        // An empty end time becomes "0", which the next check treats as already expired.
        if (StringUtil.isEmpty(coupon.end_time)) {
            coupon.end_time = "0";
        }
        // end_time is compared in seconds with the current time. For example, an end 600 seconds
        // ahead keeps the banner visible, while any past end hides it.
        if (Long.parseLong(coupon.end_time) - (System.currentTimeMillis() / 1000) < 0) {
            couponLayout.setVisibility(View.GONE);
        } else {
            originalPrice = coupon.price;
            // Only the selected first product takes the discount; for other selections
            // useSubscribe is cleared so createPayOrder adds no coupon suffix.
            if (chargeAdapter.selectedIndex == 0) {
                originPrice = chargeInfo.promotionPrice;
                payPrice = valueOf;
                useSubscribe = true;
                payView.setText("确认协议并支付￥" + payPrice);
            } else {
                useSubscribe = false;
            }
            // The coupon's lifetime in seconds decides whether a day field is shown: spans under
            // 86400 hide it (for example 7200 seconds), longer spans show it.
            long parseLong = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);
            cn.iwgang.countdownview.DynamicConfig.Builder countdownView = new cn.iwgang.countdownview.DynamicConfig.Builder();
            if (parseLong < 3600) {
                countdownView.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            } else if (parseLong < 86400L) {
                countdownView.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            } else {
                countdownView.setShowDay(true)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }
            countdownView.build();
        }
    }

    /**
     * Channel 1 is WeChat and any other value is Alipay, the same numbering createPayOrder and the
     * direct managers use.
     */
    private void showPayChannel(int channel) {
        // On the "xiaomi2" channel, payment needs a Xiaomi login and goes through a server order
        // and the Xiaomi SDK; otherwise the pay managers are called directly.
        if ("xiaomi2".equals(AppConstants.appChannel)) {
            Utils.showPayTip(this, channel, new ItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        if (MiCommplatform.getInstance().getLoginInfo() != null) {
                            createPayOrder(channel, payPrice, useSubscribe);
                        } else {
                            showToastText("长时间未登录，请重新登录");
                        }
                    }
                }
            });
        } else {
            Utils.showPayTip(this, channel, new ItemClickListener() {
                @Override
                public void onItemsClick(int i) {
                    if (i == 1) {
                        // The key rebuilds the cacheChargeInfos format. With index 0 selected, a
                        // 10 coupon and price 68, payPrice is "58.0", giving "58.00_0" (registered
                        // by showCouponPrice). If nothing matches, the previous productId is kept.
                        ChargeInfo chargeInfo = (ChargeInfo) VipCenterActivity.getChargeInfoByPrice().get(Utils.setFormat("0.00", payPrice) + "_" + chargeAdapter.selectedIndex);
                        if (chargeInfo != null) {
                            productId = chargeInfo.getProductId();
                            UmengUtil.payEvent("会员中心", chargeInfo.productId);
                        }
                        if (channel == 1) {
                            WechatPayManager.getInstance().payWechat(productId, "1", Double.parseDouble(payPrice), Double.parseDouble(originPrice), 1, VipCenterActivity.this);
                        } else {
                            AlipayPayManager.getInstance().payVip(productId, "1", Double.parseDouble(payPrice), Double.parseDouble(originPrice), 1, VipCenterActivity.this);
                        }
                    }
                }
            });
        }
    }

    /**
     * Rebuilds subscribeList from chargeList. When chargeList is null it shows a network error
     * toast and leaves the list empty.
     */
    private void filterSubscribeList() {
        subscribeList.clear();
        if (chargeList == null) {
            com.hjq.toast.Toaster.show("数据获取失败，请检查网络!");
            return;
        }
        for (int i = 0; i < chargeList.size(); i++) {
            // Type "1" and every type other than "2" are skipped. Among type "2", trial items go
            // to preferences under "weekSubscribe", and the last trial in the list wins.
            if (!chargeList.get(i).getProductType().equals("1")) {
                if (chargeList.get(i).getProductType().equals("2")) {
                    if (chargeList.get(i).isTrial()) {
                        SPUtils.put("weekSubscribe", chargeList.get(i));
                    } else {
                        subscribeList.add(chargeList.get(i));
                    }
                }
            }
        }
        // Sorting also refreshes the static price map, so the map's indices match the grid
        // positions.
        subscribeList = sortChargeList(subscribeList);
    }

    /**
     * Uses a coupon saved under "vip_coupon" if it exists and has not expired. Otherwise it clears
     * the stored value and falls back to loadCoupon.
     */
    private void loadSavedCoupon() {
        String str = (String) SPUtils.get("vip_coupon", "");
        if (StringUtil.isEmpty(str)) {
            hasCoupon = false;
            loadCoupon();
        } else {
            // Gson yields null for a JSON null value, which is handled the same way as having no
            // stored coupon.
            CouponInfos couponInfos = new Gson().fromJson(str, CouponInfos.class);
            coupon = couponInfos;
            if (couponInfos == null) {
                hasCoupon = false;
                SPUtils.remove("vip_coupon");
                loadCoupon();
                return;
            }
            if (StringUtil.isEmpty(couponInfos.end_time)) {
                coupon.end_time = "0";
            }
            if (Long.parseLong(coupon.end_time) - (System.currentTimeMillis() / 1000) < 0) {
                hasCoupon = false;
                SPUtils.remove("vip_coupon");
                loadCoupon();
            } else {
                hasCoupon = true;
                showCouponPrice();
            }
        }
    }

    /**
     * Asks the server (API "1128") for the status of outTradeNo, sending the uid stored under
     * "xiaomi_uid".
     */
    private void queryPayOrder() {
        String str = (String) SPUtils.get("xiaomi_uid", "");
        HashMap hashMap = new HashMap();
        hashMap.put("out_trade_no", outTradeNo);
        hashMap.put("uid", str);
        ChatApi.sendChatApi(this, "1128", new Gson().toJson(hashMap), new TextCallback() {
            @Override
            public void onFailed(String str) {
                dismissLoading();
                showToastText("查询失败，请联系客服!");
            }

            @Override
            public void onSuccess(String str) {
                try {
                    // Only a TRADE_SUCCESS status acts. It resets the consume count, posts
                    // "pay_vip_success", refreshes VIP data, fills in the app channel if empty,
                    // and reports the paid activation.
                    if ("TRADE_SUCCESS".equals(new JSONObject(str).getJSONObject("result").getString("orderStatus"))) {
                        dismissLoading();
                        CommonSetting.instance().setConsumeNums(0);
                        RxBus.get().post("refresh", new RefreshEvent("pay_vip_success"));
                        VipManager.getInstance().consumeForVip("payVip", null);
                        showToastText("支付成功!");
                        if (StringUtil.isEmpty(AppConstants.appChannel)) {
                            AppConstants.appChannel = Utils.getAppChannel();
                        }
                        PayReporter.getInstance().reportActivePay(BaseApplication.getInstance(), null);
                    }
                } catch (JSONException e) {
                    // A response that does not parse as expected schedules the same query again
                    // after 1 s through message 4. This repeats until parsing succeeds or
                    // onDestroy clears the handler.
                    handler.sendEmptyMessageDelayed(4, 1000L);
                    e.printStackTrace();
                }
            }
        });
    }

    static HashMap getChargeInfoByPrice() {
        return chargeInfoByPrice;
    }

    /**
     * Creates a server order (API "1127") and then starts the Xiaomi SDK payment through the
     * handler. fee is what gets charged; originPrice and productId come from fields that
     * selectProduct keeps current. The failure callback does nothing.
     */
    private void createPayOrder(final int channel, final String fee, final boolean useCoupon) {
        HashMap hashMap = new HashMap();
        hashMap.put("type", "1");
        hashMap.put("fee", Utils.setFormat("0.00", "" + fee));
        hashMap.put("originPrice", Utils.setFormat("0.00", "" + originPrice));
        hashMap.put("neednotifyadd", "1");
        hashMap.put("productName", productId);
        ChatApi.sendChatApi(this, "1127", new Gson().toJson(hashMap), new TextCallback() {
            @Override
            public void onFailed(String str) {
            }

            @Override
            public void onSuccess(String str) {
                try {
                    // out_trade_no is kept so queryPayOrder can check this order after the SDK
                    // reports its result.
                    outTradeNo = new JSONObject(str).getString("out_trade_no");
                    PayReporter.getInstance().reportPayment(VipCenterActivity.this, fee, outTradeNo, productId);
                    Message message = new Message();
                    if (channel == 1) {
                        message.what = 3;
                    } else {
                        message.what = 2;
                    }
                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    // A visibility of 0 equals View.VISIBLE. The ".coupon" product code is used
                    // only when the banner is shown and the caller asked for the coupon price.
                    if (couponLayout.getVisibility() == 0 && useCoupon) {
                        miBuyInfo.setProductCode(productId + ".coupon");
                    } else {
                        miBuyInfo.setProductCode(productId);
                    }
                    miBuyInfo.setQuantity(1);
                    miBuyInfo.setCpOrderId(outTradeNo);
                    message.obj = miBuyInfo;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * On the first back press without a coupon flag, logged-in non-VIP users see the coupon dialog
     * instead of leaving. VIP users and users who are not logged in leave at once.
     */
    private void handleExit() {
        if (hasCoupon) {
            finish();
        } else {
            hasCoupon = true;
            if (ChargeManager.getInstance().isVip() || !UserInfo.getInstance().isValid()) {
                finish();
            } else {
                showMembershipDialog();
            }
        }
    }

    /**
     * Fixed set of six benefit entries for the equity grid, each with a number, two texts and an
     * icon.
     */
    private List<TextBean> buildEquityList() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new TextBean(0, "定制人设", "人设定制，一键搞定", R.mipmap.icon_equity1));
        arrayList.add(new TextBean(1, "恋爱技巧", "恋爱技巧，快速升温", R.mipmap.icon_equity2));
        arrayList.add(new TextBean(2, "海量话术库", "海量话术库，张口有料", R.mipmap.icon_equity3));
        arrayList.add(new TextBean(4, "话术生成", "语绽芳华，情动心扉", R.mipmap.icon_equity4));
        arrayList.add(new TextBean(5, "情感导师", "情感军师全天在线", R.mipmap.icon_equity5));
        arrayList.add(new TextBean(6, "恋爱输入法", "AI帮你撩，脱单没烦恼", R.mipmap.icon_equity6));
        return arrayList;
    }

    private void onPayClick(View view) {
        buyVip();
    }

    /**
     * Builds the product grid from subscribeList and wires item clicks to selectProduct.
     */
    private void setupChargeView() {
        if (subscribeList.size() > 0) {
            // Fills the purchase fields from the first product before the adapter exists;
            // selectProduct(0) below sets them again and applies the coupon discount.
            originPrice = payPrice = subscribeList.get(0).getPromotionPrice();
            productId = subscribeList.get(0).getProductId();
            productTitle = subscribeList.get(0).getTitle();
            isSubscribe = subscribeList.get(0).getIsSubscribe();
            subscribePrice = subscribeList.get(0).getSubscribePrice();
            quantity = subscribeList.get(0).getQuantity();
        }
        setAgreementText(isSubscribe);
        VipAdapter vipAdapter = new VipAdapter(this);
        chargeAdapter = vipAdapter;
        vipAdapter.setCharges(subscribeList);
        vipGridView.setAdapter(chargeAdapter);
        vipGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                selectProduct(i);
            }
        });
        refreshVipStatus();
        // Selecting index 0 also sets the adapter's selectedIndex, which showPayChannel and
        // payProduct read for their map keys.
        selectProduct(0);
    }

    private void onAgreeClick(View view) {
        // Flips the shared static flag and its icon; checkAgreeAndPay reads the flag.
        if (agreeChecked) {
            agreeChecked = false;
            agreeImageView.setImageResource(R.mipmap.icon_unchoose);
            return;
        }
        agreeImageView.setImageResource(R.mipmap.icon_choose);
        agreeChecked = true;
    }

    /**
     * A valid user with status "1" is shown as VIP with an end date; other users see the prompt to
     * unlock all benefits.
     */
    private void refreshVipStatus() {
        if (UserInfo.getInstance().isValid()) {
            String vipStatus2 = CommonSetting.instance().getVipStatus();
            this.vipStatus = vipStatus2;
            if (StringUtil.isEmpty(vipStatus2)) {
                vipTimeTextView.setText("解锁全部权益");
            } else if (this.vipStatus.equals("1")) {
                String vipEndTime = CommonSetting.instance().getVipEndTime();
                // A length over 9 makes substring(0, 10) possible, and the first four characters
                // are read as the year. For example, a gap of 31 years shows the lifetime label,
                // while 30 shows the date.
                if (!StringUtil.isEmpty(vipEndTime) && vipEndTime.length() > 9) {
                    // more than 30 years left counts as a lifetime membership
                    if (Integer.parseInt(vipEndTime.substring(0, 4)) - Integer.parseInt(DateTimeUtils.formatUnixTime("" + (System.currentTimeMillis() / 1000), "yyyy")) > 30) {
                        vipTimeTextView.setText("终身会员");
                    } else {
                        vipTimeTextView.setText("会员到期时间:" + vipEndTime.substring(0, 10));
                    }
                }
                vipTextView.setText("VIP会员");
            } else {
                vipTimeTextView.setText("解锁全部权益");
            }
        } else {
            vipTextView.setText("成为会员");
            vipTimeTextView.setText("解锁全部权益");
        }
    }

    /**
     * The offsets match the fixed texts: 6 to 12 covers 《会员协议》 including its brackets, and 13 to
     * 19 covers 《续费协议》. Changing either text means moving these indices. A null argument is not
     * handled, since equals is called on it.
     */
    private void setAgreementText(String str) {
        SpannableStringBuilder spannableStringBuilder = null;
        if (str.equals("1")) {
            String str2 = new String("开通前请阅读《会员协议》和《续费协议》");
            spannableStringBuilder = new SpannableStringBuilder(str2);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF683F"));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF683F"));
            spannableStringBuilder.setSpan(memberAgreementSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(renewAgreementSpan, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(foregroundColorSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(foregroundColorSpan2, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTextView.setText(spannableStringBuilder);
        } else {
            String str3 = new String("开通前请阅读《会员协议》");
            spannableStringBuilder = new SpannableStringBuilder(str3);
            ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#FF683F"));
            spannableStringBuilder.setSpan(memberAgreementSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(foregroundColorSpan3, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTextView.setText(spannableStringBuilder);
        }
    }

    /**
     * Sorts in place and refills the static price map. An empty or null list returns a new empty
     * list and leaves the map as it was.
     */
    private static List<ChargeInfo> sortChargeList(List<ChargeInfo> list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList();
        }
        list.sort((chargeInfo1, chargeInfo2) -> comparePrice(chargeInfo1, chargeInfo2));
        cacheChargeInfos(list);
        return list;
    }

    // sorts by price, highest first
    private static int comparePrice(ChargeInfo chargeInfo1, ChargeInfo chargeInfo2) {
        // Compares chargeInfo2 first, so higher prices sort first; for example 98 comes before 68.
        // A price that does not parse counts as equal.
        try {
            return Double.compare(Double.parseDouble(chargeInfo2.getPrice()), Double.parseDouble(chargeInfo1.getPrice()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Subscription pay through Alipay. Nothing happens if payPrice and the selected index have no
     * entry in the price map.
     */
    private void payProduct() {
        ChargeInfo chargeInfo = (ChargeInfo) chargeInfoByPrice.get(Utils.setFormat("0.00", payPrice) + "_" + chargeAdapter.selectedIndex);
        if (chargeInfo != null) {
            UmengUtil.payEvent("会员中心", chargeInfo.productId);
            AlipayPayManager.getInstance().payVipSubscribe(chargeInfo.getProductId(), "1", Double.parseDouble(payPrice), Double.parseDouble(originPrice), 1, productTitle, isSubscribe, subscribePrice, quantity, chargeInfo.getQuantityUnit(), this);
        }
    }

    /**
     * Without a loaded coupon the screen simply finishes. Otherwise it offers the first product at
     * the coupon price, and any channel choice pays for that product regardless of the grid
     * selection.
     */
    private void showMembershipDialog() {
        if (coupon == null) {
            finish();
            return;
        }
        // Setting this preference makes later loadCoupon calls skip the server fetch.
        SPUtils.put("ShowCoupou", true);
        CouponDialog couponDialog = new CouponDialog(this, this);
        couponDialog.setCancelable(false);
        couponDialog.setCoupon(coupon);
        couponDialog.setVipData(subscribeList.get(0));
        couponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        couponDialog.setItemsClickListener(new ItemClickListener() {
            @Override
            public void onItemsClick(final int channel) {
                if (!UserInfo.getInstance().isValid()) {
                    Utils.goLogin(VipCenterActivity.this);
                    return;
                }
                dismissLoading();
                final String promotionPrice = subscribeList.get(0).promotionPrice;
                // Same discount as selectProduct at index 0. For example, 68 minus 10 gives
                // "58.0", and 68 is passed as the original price.
                final String payText = "" + (Float.parseFloat(subscribeList.get(0).getPromotionPrice()) - Float.parseFloat(coupon.price));
                if (chargeAdapter.selectedIndex == 0) {
                    payView.setText("确认协议并支付￥" + payText);
                }
                if ("xiaomi2".equals(AppConstants.appChannel)) {
                    Utils.showPayTip(VipCenterActivity.this, channel, new ItemClickListener() {
                        @Override
                        public void onItemsClick(int i) {
                            if (i == 1) {
                                if (MiCommplatform.getInstance().getLoginInfo() != null) {
                                    createPayOrder(channel, payText, true);
                                } else {
                                    showToastText("长时间未登录，请重新登录");
                                }
                            }
                        }
                    });
                } else {
                    Utils.showPayTip(VipCenterActivity.this, channel, new ItemClickListener() {
                        @Override
                        public void onItemsClick(int i) {
                            if (i == 1) {
                                if (channel == 1) {
                                    WechatPayManager.getInstance().payWechat(subscribeList.get(0).getProductId(), "1", Double.parseDouble(payText), Double.parseDouble(promotionPrice), 1, VipCenterActivity.this);
                                } else {
                                    AlipayPayManager.getInstance().payVip(subscribeList.get(0).getProductId(), "1", Double.parseDouble(payText), Double.parseDouble(promotionPrice), 1, VipCenterActivity.this);
                                }
                            }
                        }
                    });
                }
            }
        });
        couponDialog.show();
    }

    /**
     * Passes this activity as the listener, so the SDK result arrives in finishPayProcess;
     * exceptions from the call are only printed.
     */
    private void miUniPay2(MiBuyInfo miBuyInfo, String str) {
        try {
            MiCommplatform.getInstance().miUniPay(this, miBuyInfo, this, str, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(View view) {
        handleExit();
    }

    /**
     * Copies the chosen product into the purchase fields and updates the agreement text and pay
     * button. For index 0 it subtracts originalPrice: with price 68 and coupon 10 payPrice becomes
     * "58.0", and with no coupon it is "68.0".
     */
    public void selectProduct(int i) {
        ChargeInfo chargeInfo = (ChargeInfo) subscribeList.get(i);
        originPrice = payPrice = chargeInfo.getPromotionPrice();
        productId = chargeInfo.getProductId();
        productTitle = chargeInfo.getTitle();
        isSubscribe = chargeInfo.getIsSubscribe();
        subscribePrice = chargeInfo.getSubscribePrice();
        quantity = chargeInfo.getQuantity();
        setAgreementText(isSubscribe);
        if (i == 0) {
            originPrice = subscribeList.get(0).promotionPrice;
            payPrice = "" + (Float.parseFloat(subscribeList.get(0).getPromotionPrice()) - Float.parseFloat(originalPrice));
            useSubscribe = true;
        } else {
            useSubscribe = false;
        }
        payView.setText("确认协议并支付￥" + payPrice);
        VipAdapter vipAdapter = chargeAdapter;
        vipAdapter.selectedIndex = i;
        vipAdapter.notifyDataSetChanged();
    }

    @Override // android.app.Activity
    public void finish() {
        // After the first run, firstClose reads false. From then on, each close by a non-VIP user
        // sets AppConstants.debugEnabled.
        SPUtils.put("first_close_vip_center", Boolean.FALSE);
        if (!ChargeManager.getInstance().isVip() && !firstClose) {
            AppConstants.debugEnabled = true;
        }
        super.finish();
    }

    /**
     * -4006 starts the status query; -4005, -4002, -4000 and -1001 show cancel, parameter, failure
     * and too-fast toasts; any other code is ignored.
     */
    @Override
    public void finishPayProcess(int i, @Nullable String str) {
        if (i != -4006) {
            if (i != -4005) {
                if (i != -4002) {
                    if (i != -4000) {
                        if (i == -1001) {
                            showToastText("点太快了,请休息一下!");
                            return;
                        }
                        return;
                    }
                    showToastText("支付失败!");
                    return;
                }
                showToastText("参数错误!");
                return;
            }
            showToastText("支付取消!");
            return;
        }
        showLoading("查询支付结果中，请稍等");
        // The 1 s delay runs queryPayOrder through message 4, which onDestroy can cancel.
        handler.sendEmptyMessageDelayed(4, 1000L);
    }

    /**
     * Binds the views, starts loading the products and VIP data, builds the tip text and the
     * benefit grid, and fills the product grid from the cached list when one exists.
     */
    @Override // com.mibelix.input.aiui.activity.BaseActivity
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleTextView = findViewById(R.id.m_title_tv);
        vipTextView = findViewById(R.id.m_vip_tv);
        vipTimeTextView = findViewById(R.id.m_vip_time_tv);
        equityGridView = findViewById(R.id.m_equity_gv);
        vipGridView = findViewById(R.id.m_vip_gv);
        couponLayout = findViewById(R.id.m_get_coupon_ll);
        couponPriceTextView = findViewById(R.id.m_coupon_price_tv);
        tipTextView = findViewById(R.id.m_tip_tv);
        payView = findViewById(R.id.pay_gv);
        agreeImageView = findViewById(R.id.m_agree_iv);
        agreementTextView = findViewById(R.id.membership_agreement_tv);
        setDarkTitleBar(rootLayout);
        RxBus.get().register(this);
        titleTextView.setText("会员中心");
        originalPrice = "0";
        // A network load always starts. If ChargeManager already holds products, the grid is shown
        // from them at once and rebuilt when message 1000 arrives.
        loadChargeList();
        VipManager.getInstance().consumeForVip("", null);

        // 处理介绍文本
        String text1 = new String("管理订阅请移步支付宝-支付设置\n1、开通会员后不支持退款，请试用满意后再购买。(虚拟产品不支持退款，详情请查看《消费者权益保护法》)\n2、若开通会员后10分钟内会员仍然没有到账，请跳转会员中心界面刷新会员或联系客服。\n3、会员时长中,1个月=30天。\n4、如有其他疑问，请联系客服");
        SpannableStringBuilder spannableString1 = new SpannableStringBuilder(text1);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF683F"));
        // The offsets fit the fixed tip text: 23 to 28 is the no-refund phrase, 55 to 65 is the
        // bracketed law title (bold, colored and clickable), and 75 to 79 is the ten-minute span.
        spannableString1.setSpan(foregroundColorSpan1, 23, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan1 = new StyleSpan(Typeface.BOLD);
        spannableString1.setSpan(boldSpan1, 55, 65, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan2 = new StyleSpan(Typeface.BOLD);
        spannableString1.setSpan(boldSpan2, 75, 79, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(consumerRightsSpan, 55, 65, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF683F"));
        spannableString1.setSpan(colorSpan2, 55, 65, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#FF683F"));
        spannableString1.setSpan(colorSpan3, 75, 79, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipTextView.setMovementMethod(LinkMovementMethod.getInstance());
        tipTextView.setText(spannableString1);

        // This initial text is replaced by setAgreementText once the product views are set up.
        String text2 = new String("开通前请阅读《<font color='#F2A825'>会员协议</font>》");
        agreementTextView.setText(Html.fromHtml(text2));
        EquityAdapter equityAdapter2 = new EquityAdapter(this);
        equityAdapter = equityAdapter2;
        equityAdapter2.setItems(buildEquityList());
        equityGridView.setAdapter(equityAdapter);
        List<ChargeInfo> chargeList2 = ChargeManager.getInstance().getChargeList();
        chargeList = chargeList2;
        if (chargeList2 == null || chargeList2.isEmpty()) {
            loadChargeList();
        } else {
            filterSubscribeList();
            setupChargeView();
            loadSavedCoupon();
        }
        firstClose = ((Boolean) SPUtils.get("first_close_vip_center", true)).booleanValue();
        bindClickListeners();
        UmengUtil.payEvent("会员中心", "显示");
        if (agreeChecked) {
            agreeImageView.setImageResource(R.mipmap.icon_choose);
        } else {
            agreeImageView.setImageResource(R.mipmap.icon_unchoose);
        }
        // Loads the discount animation from the raw resource ahead of use.
        LottieCompositionFactory.fromRawRes(this, R.raw.lottie_deiscount3);
    }

    public void bindClickListeners() {
        findViewById(R.id.equity_tv).setOnClickListener(VipCenterActivity.this::onEquityClick);
        findViewById(R.id.m_back_iv).setOnClickListener(VipCenterActivity.this::onBackClick);
        findViewById(R.id.m_agree_iv).setOnClickListener(VipCenterActivity.this::onAgreeClick);
        findViewById(R.id.pay_gv).setOnClickListener(VipCenterActivity.this::onPayClick);
        findViewById(R.id.membership_agreement_tv).setOnClickListener(VipCenterActivity.this::onAgreementClick);
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending handler messages, including a delayed order query, so none run against
        // the destroyed screen.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent message) {
        String str = message.type;
        if (str.equals("coupon_get")) {
            showCouponPrice();
        } else if (str.equals("pay_vip_success")) {
            if (StringUtil.isEmpty(AppConstants.appChannel)) {
                AppConstants.appChannel = Utils.getAppChannel();
            }
        } else if (!str.equals("userinfo") && (str.equals("login") || str.equals("vip"))) {
            refreshVipStatus();
        }
    }

    /**
     * A logged-in user goes straight to the agreement and pay flow. When tourists are prohibited,
     * the login screen opens. Otherwise a guest session is requested first and the flow continues
     * after it arrives.
     */
    public void buyVip() {
        if (UserInfo.getInstance().isValid()) {
            checkAgreeAndPay();
        } else if (ConfigManager.getInstance().isProhibitedTourist()) {
            Utils.goLogin(this);
        } else {
            showLoading("请稍后");
            ChatApi.sendChatApi(this, "1212", "", new TextCallback() {
                @Override
                public void onFailed(String str) {
                    if (isActivityGone()) {
                        return;
                    }
                    Utils.goLogin(VipCenterActivity.this);
                    dismissLoading();
                }

                @Override
                public void onSuccess(String str) {
                    // The callback may arrive after the screen has closed, in which case it does
                    // nothing.
                    if (isActivityGone()) {
                        return;
                    }
                    JSONObject jSONObject = null;
                    try {
                        JSONObject jSONObject2 = new JSONObject(str);
                        if (jSONObject2.has("data")) {
                            jSONObject = jSONObject2.getJSONObject("data");
                        }
                        if (jSONObject.has("userid")) {
                            UserInfo.getInstance().userId = jSONObject.getString("userid");
                            UserInfo.getInstance().name = jSONObject.getString("name");
                        }
                        if (jSONObject.has("guestid")) {
                            UserInfo.getInstance().guestId = jSONObject.getString("guestid");
                            // A userId shorter than two characters is replaced by the guest id, so
                            // the guest session has a usable user id.
                            if (UserInfo.getInstance().userId.length() < 2) {
                                UserInfo.getInstance().userId = UserInfo.getInstance().guestId;
                            }
                            UserInfo.getInstance().name = "用户" + UserInfo.getInstance().guestId;
                        }
                        UserInfo.getInstance().sessionId = jSONObject.getString("sid");
                        UserInfo.getInstance().save();
                        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                        Logger.debug("VipCenterActivity", GsonUtils.beanToJson(UserInfo.getInstance()));
                        checkAgreeAndPay();
                    } catch (JSONException e) {
                        // Parse errors become a RuntimeException, so dismissLoading below is
                        // reached only when parsing succeeds.
                        throw new RuntimeException(e);
                    }
                    dismissLoading();
                }
            });
        }
    }
}
