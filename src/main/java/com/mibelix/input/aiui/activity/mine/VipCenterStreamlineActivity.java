/*
 * A membership purchase screen: it loads the package list (from ChargeManager's cache, from
 * ProductListLoader, or from an encrypted local fallback file) and keeps only the monthly or
 * lifetime non-trial packages. It sorts them by price, highest first, and lets the user pick one
 * and pay with Alipay or WeChat. Package data reaches the UI through the Handler's message 1000,
 * which runs refreshChargeList, setupChargeSelection and onChargeReady in that order. Paying goes
 * through payOrLogin, then pay, then one of three routes: Alipay subscription, a direct
 * Alipay/WeChat order, or, on the "xiaomi2" channel, a server order followed by MiCommplatform's
 * miUniPay. In the last route, results come back through finishPayProcess and are polled with
 * queryPayResult. The agreement checkbox state lives in the static VipCenterActivity.agreeChecked,
 * so it is shared with that other page.
 */
package com.mibelix.input.aiui.activity.mine;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.baseutils.widget.GradientView;
import com.mibelix.baseutils.widget.GridViewForScrollView;
import com.mibelix.input.AppConstants;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.adapter.EquityAdapter;
import com.mibelix.input.aiui.adapter.rv.ChargeInfoAdapter;
import com.mibelix.input.aiui.dialog.AgreementDialog;
import com.mibelix.input.aiui.dialog.ConfirmDialog;
import com.mibelix.input.aiui.dialog.EquityDialog;
import com.mibelix.input.manager.bean.ChargeInfo;
import com.mibelix.input.manager.ChargeManager;
import com.mibelix.input.manager.VipManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.manager.PayReporter;
import com.mibelix.input.manager.pay.AlipayPayManager;
import com.mibelix.input.manager.pay.WechatPayManager;
import com.mibelix.input.network.bean.CouponInfos;
import com.mibelix.input.network.bean.TextBean;
import com.mibelix.input.network.ChatApi;
import com.mibelix.input.network.PermissionCheckRequest;
import com.mibelix.input.network.ProductListLoader;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.AgreementListener;
import app.callback.ItemClickListener;
import app.callback.TextCallback;
import app.data.RefreshEvent;

import log.Logger;

/**
 * 精简版会员中心页：展示会员套餐，支持支付宝/微信及小米渠道支付。
 */
public class VipCenterStreamlineActivity extends BaseActivity implements OnPayProcessListener {

    /**
     * Handler message codes; message 1000, the package-list-ready signal, is used as a literal
     * rather than a constant.
     */
    private static final int MSG_ALI_PAY = 2;
    private static final int MSG_WX_PAY = 3;
    private static final int MSG_QUERY_RESULT = 4;

    /**
     * Static, so it outlives this Activity instance and is shared by every instance. Keys are a
     * price formatted with pattern "0.00", an underscore, and the item's list index. pay and
     * payWithSelectedProduct rebuild the same key from the current price and the adapter's
     * selected position, so both halves must match exactly for a lookup to succeed.
     */
    private static HashMap<String, ChargeInfo> chargeInfoMap = new HashMap<>();

    LinearLayout rootLayout;
    ImageView   agreeCheckIcon;

    /** 筛选后的会员套餐列表 */
    private List<ChargeInfo> subscribeList = new ArrayList<ChargeInfo>();

    /**
     * Set to true only by loadCoupon, when the "ShowCoupou" preference says the coupon was already
     * shown.
     */
    boolean couponShown = false;

    private String title;
    String originPrice;
    String price;
    String couponPrice;
    String productId;
    /**
     * Filled by createMiOrder from the server's out_trade_no and later sent by queryPayResult, so
     * the query must not run before an order has been created.
     */
    String outTradeNo;
    private String isSubscribe;
    private String subscribePrice;
    private String quantity;
    /**
     * First coupon returned by loadCoupon. refreshCoupon does nothing while it is null.
     */
    CouponInfos coupon;
    /**
     * Written only by setupChargeSelection, as the last index. selectCharge does not update it, so
     * refreshCoupon sees the initial default, not later taps.
     */
    int selectedPosition = 0;
    LinearLayout couponLayout;
    TextView couponPriceText;
    TextView tipText;
    TextView titleText;
    private TextView descText;
    TextView agreementText;
    GradientView payButton;
    ImageView aliCheckIcon;
    ImageView wxCheckIcon;
    NestedScrollView scrollView;
    GridViewForScrollView equityGrid;
    /**
     * Adapter for the fixed four-item benefits grid built by buildEquityList.
     */
    EquityAdapter equityAdapter;
    /** 是否选中第一项（可使用优惠券） */
    boolean isFirstSelected = false;
    /**
     * Lazily created and reused by showTipDialog. dialogSpan builds its own separate dialog on
     * each tap instead.
     */
    EquityDialog tipDialog;
    RecyclerView recyclerView;
    ChargeInfoAdapter adapter;
    /**
     * Raw package list as received, before refreshChargeList filters it into subscribeList. Null
     * means loading failed, including when the local fallback decodes to nothing.
     */
    private List<ChargeInfo> chargeList = new ArrayList<>();

    /** 主线程消息分发：商品列表就绪、发起小米支付、查询支付结果 */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive after finish, for example a delayed result query, so they
            // are dropped once the page is closing.
            if (isFinishing()) return;
            switch (msg.what) {
                // Posted by fetchCharges after the list arrives or the fallback is read. The three
                // calls must stay in this order because setupChargeSelection reads the
                // subscribeList that refreshChargeList builds.
                case 1000:     // 商品列表就绪
                    refreshChargeList();
                    setupChargeSelection();
                    onChargeReady();
                    break;

                case MSG_WX_PAY:      // 微信支付
                    // msg.obj is the MiBuyInfo built in createMiOrder; the payment channel string
                    // passed to the SDK depends on which code was sent.
                    MiBuyInfo myBuyInfo2 = (MiBuyInfo) msg.obj;
                    payWithMiCoin(myBuyInfo2, "WXWAP");
                    break;

                case MSG_ALI_PAY:     // 支付宝支付
                    MiBuyInfo myBuyInfo = (MiBuyInfo) msg.obj;
                    payWithMiCoin(myBuyInfo, "ALIPAY");
                    break;

                // Scheduled one second after finishPayProcess gets -4006, and again after each
                // unparsable query response.
                case MSG_QUERY_RESULT:
                    queryPayResult();
                    break;
            }
        }
    };



    /** 内嵌《会员协议》链接 */
    ClickableSpan memberAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // Opens the member agreement page inside HelpActivity; the same page is also opened by
            // onMembershipClick when the whole agreement line is tapped.
            String agreementUrl = "https://www.agreement.example/newapp/default/#/pages/agreement/agreement?" +
                    "app=AI恋爱输入法&abb=Acme&c=AcmeStudio&type=xz" +
                    "&appid=input";
            HelpActivity.start(VipCenterStreamlineActivity.this, "会员协议", agreementUrl);
        }
    };

    /** 内嵌《续费协议》链接 */
    ClickableSpan renewAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // Renewal agreement page, only attached to the text when the selected package is a
            // subscription.
            String agreementUrl = "https://www.agreement.example/newapp/default/#/pages/autoCost/andord?" +
                    "app=AI恋爱输入法&abb=Acme&c=AcmeStudio&type=xz" +
                    "&appid=input";
            HelpActivity.start(VipCenterStreamlineActivity.this, "续费协议", agreementUrl);
        }
    };

    /** 权益详情弹窗 */
    ClickableSpan dialogSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            // A fresh dialog is built on every tap, so repeated taps never reuse an earlier
            // instance.
            Dialog tipDialog = new EquityDialog(VipCenterStreamlineActivity.this);
            tipDialog.setCanceledOnTouchOutside(true);
            tipDialog.show();
        }
    };

    /** 消费者权益保护法弹窗 */
    ClickableSpan consumerRightsSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // Shows the quoted refund-exception clause; the positive button passes no listener, so
            // tapping it only closes the dialog.
            ConfirmDialog dialog = new ConfirmDialog(VipCenterStreamlineActivity.this);
            dialog.setTitleText("消费者权益保护法");
            dialog.setMessageText("第二十五条 经营者采用网络、电视、电话、邮购等方式销售商品，" +
                    "消费者有权自收到商品之日起七日内退货，且无需说明理由，但下列商品除外：\n" +
                    "（一）消费者定作的；\n" +
                    "（二）鲜活易腐的；\n" +
                    "（三）在线下载或者消费者拆封的音像制品、计算机软件等数字化商品；\n" +
                    "（四）交付的报纸、期刊。");
            dialog.setPositiveButton("知道了", R.drawable.bg_tip, R.color.white, null);
            dialog.show();
        }
    };

    /**
     * Must run after initView has looked up agreeCheckIcon, payButton and agreementText; initView
     * calls it near its end for that reason.
     */
    public void bindClickListeners() {
        findViewById(R.id.pay_ali_ll).setOnClickListener(this::onAliClick);
        findViewById(R.id.pay_wx_ll).setOnClickListener(this::onWechatClick);
        findViewById(R.id.equity_tv).setOnClickListener(this::onEquityClick);
        agreeCheckIcon.setOnClickListener(this::onAgreeClick);
        payButton.setOnClickListener(this::onPayButtonClick);
        agreementText.setOnClickListener(this::onMembershipClick);
    }

    /** 会员协议点击 */
    private void onMembershipClick(View v) {
        String agreementUrl = "https://www.agreement.example/newapp/default/#/pages/agreement/agreement?" +
                "app=AI恋爱输入法&abb=Acme&c=AcmeStudio&type=xz" +
                "&appid=input";
        HelpActivity.start(VipCenterStreamlineActivity.this, "会员协议", agreementUrl);
    }

    /** 支付按钮点击 */
    private void onPayButtonClick(View v) {
        payOrLogin();
    }

    /** 权益按钮点击 */
    private void onEquityClick(View v) {
        showTipDialog();
    }

    /** 支付宝点击 */
    private void onAliClick(View v) {
        selectPayMethod(true);
    }

    /** 微信点击 */
    private void onWechatClick(View v) {
        selectPayMethod(false);
    }

    /** 协议勾选点击 */
    private void onAgreeClick(View v) {
        // Toggles the static flag shared with VipCenterActivity, so the choice carries across both
        // purchase pages and is read again in initView and pay.
        if (VipCenterActivity.agreeChecked) {
            VipCenterActivity.agreeChecked = false;
            agreeCheckIcon.setImageResource(R.mipmap.icon_unchoose);
        } else {
            agreeCheckIcon.setImageResource(R.mipmap.icon_choose);
            VipCenterActivity.agreeChecked = true;
        }
    }

    /**
     * 检查协议勾选状态，未勾选时先弹协议确认弹窗。
     * 已勾选则直接发起支付。
     */
    private void pay() {
        // Without agreement the dialog is shown and the method returns. Accepting sets the flag,
        // then calls pay() again, which now passes this check and continues, so the user never has
        // to press pay twice.
        if (!VipCenterActivity.agreeChecked) {
            AgreementDialog agreementDialog = new AgreementDialog(VipCenterStreamlineActivity.this);
            agreementDialog.setSubscribeFlag(isSubscribe);
            agreementDialog.setCallback(new AgreementListener() {
                @Override
                public void onAccepted() {
                    agreeCheckIcon.setImageResource(R.mipmap.icon_choose);
                    VipCenterActivity.agreeChecked = true;
                    pay();
                }
            });
            agreementDialog.show();
            return;
        }
        // Subscription packages ("1") always go through Alipay's subscribe call; showAgreementText
        // has already hidden the WeChat option for them.
        if (TextUtils.equals("1", isSubscribe)) {
            // The Alipay data-collection notice is shown until the user agrees once; agreement is
            // persisted under "alipay_pay_tip", and later payments go straight to
            // payWithSelectedProduct.
            boolean showTip = (boolean) SPUtils.get("alipay_pay_tip", false);
            if (showTip) {
                payWithSelectedProduct();
            } else {
                Utils.showTip(VipCenterStreamlineActivity.this, getString(R.string.app_name)
                        + "应用中使用支付宝支付功能，为了保障您的账户和资金安全以及支付服务的安全稳定运行，"
                        + "同时为了履行反洗钱、反恐怖融资、反电信网络诈骗等法定义务，"
                        + "支付宝需要收集和使用您的下列个人信息：不可变更设备唯一标识、可变更设备唯一标识、"
                        + "基本设备信息、软件安装列表以及网络信息。为实现网络链路的选择和优化，以提升用户体验，"
                        + "支付宝需要收集和使用网络信息。如需进一步了解支付宝支付功能的隐私政策，"
                        + "请在浏览器打开以下链接进行查看：\n https://opendocs.alipay.com/common/02kiq3",
                        "不同意", "同意", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Index 1 is the second button, "同意"; any other choice, including "不同意",
                        // leaves without paying.
                        if (position == 1) {
                            SPUtils.put("alipay_pay_tip", true);
                            payWithSelectedProduct();
                        }
                    }
                });
            }
        } else {
            // payMethod 0 means Alipay and 1 means WeChat, derived from which icon is selected;
            // selectPayMethod keeps exactly one of the two selected.
            boolean selectAli = aliCheckIcon.isSelected();
            final int payMethod = selectAli ? 0 : 1;
            // On the "xiaomi2" channel the order goes through the server and MiCommplatform
            // instead of the direct Alipay/WeChat managers.
            if ("xiaomi2".equals(AppConstants.appChannel)) {
                Utils.showPayTip(VipCenterStreamlineActivity.this, payMethod, new ItemClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1) {
                            // A null login info means the SDK session is gone, so no order is
                            // created and only a toast is shown.
                            if (MiCommplatform.getInstance().getLoginInfo() != null) {
                                createMiOrder(payMethod, price, isFirstSelected);
                            } else {
                                showToastText("长时间未登录，请重新登录");
                            }
                        }
                    }
                });
            } else {
                Utils.showPayTip(VipCenterStreamlineActivity.this,payMethod,new ItemClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1){
                            // Looks up the chosen package by price and adapter position. If no
                            // entry matches, productId keeps the value set by selectCharge and the
                            // payment still proceeds with it.
                            String key = Utils.setFormat("0.00", price) + "_" + adapter.getSelectedPosition();
                            ChargeInfo chargeInfo = chargeInfoMap.get(key);
                            if (chargeInfo != null) {
                                productId = chargeInfo.getProductId();
                                UmengUtil.payEvent("会员中心_new", chargeInfo.productId);
                            }
                            if (payMethod == 1) {
                                // price and originPrice are parsed as doubles here; when the first
                                // package is selected with a coupon, price is the discounted
                                // amount while originPrice is the promotion price.
                                WechatPayManager.getInstance().payWechat(productId, "1", Double.parseDouble(price), Double.parseDouble(originPrice), 1, VipCenterStreamlineActivity.this);
                            } else {
                                AlipayPayManager.getInstance().payVip(productId,"1",Double.parseDouble(price), Double.parseDouble(originPrice), 1, VipCenterStreamlineActivity.this);
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * 支付流程完成回调。
     */
    @Override
    public void finishPayProcess(int errCode, @Nullable String msg) {
        // Callback from miUniPay. Only the listed codes produce feedback; any other code, success
        // included, is ignored here, and success is confirmed instead through the -4006 query
        // path.
        switch (errCode) {
            case -4005:
                showToastText("支付取消!");
                break;
            case -4006:
                showLoading("查询支付结果中，请稍等");
                // Starts polling: queryPayResult runs after 1000 ms, with a loading dialog
                // covering the wait.
                handler.sendEmptyMessageDelayed(MSG_QUERY_RESULT, 1000);
                break;
            case -1001:
                showToastText("点太快了,请休息一下!");
                break;
            case -4000:
                showToastText("支付失败!");
                break;
            case -4002:
                showToastText("参数错误!");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the page whenever ChargeManager already reports VIP, including when the user
        // returns after paying elsewhere.
        if (ChargeManager.getInstance().isVip()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending result queries and list-ready messages, and pairs the RxBus register done
        // in initView.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the page, with no confirmation.
        exitPage();
    }

    /** 关闭当前页并返回原页面 */
    private void exitPage() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_center_streamline;
    }

    /**
     * 初始化控件、说明文案、动画及套餐数据。
     */
    @Override
    protected void initView() {
        descText = findViewById(R.id.tv_desc);
        scrollView = findViewById(R.id.scrollview);
        scrollView = findViewById(R.id.scrollview);
        rootLayout = findViewById(R.id.m_root_ll);
        titleText = findViewById(R.id.m_title_tv);
        equityGrid = findViewById(R.id.m_equity_gv);
        recyclerView = findViewById(R.id.recycler_view);
        couponLayout = findViewById(R.id.m_get_coupon_ll);
        couponPriceText = findViewById(R.id.m_coupon_price_tv);
        tipText = findViewById(R.id.m_tip_tv);
        payButton = findViewById(R.id.pay_gv);
        agreementText = findViewById(R.id.membership_agreement_tv);
        agreeCheckIcon = findViewById(R.id.m_agree_iv);
        aliCheckIcon = findViewById(R.id.pay_ali_iv);
        wxCheckIcon = findViewById(R.id.pay_wx_iv);
        ImageView backIv = findViewById(R.id.m_back_iv);
        // Defaults to WeChat before any package is known; showAgreementText may later switch to
        // Alipay for subscriptions. It must come after the two icon lookups above.
        selectPayMethod(false);
        setDarkTitleBar(rootLayout);
        // Registration lets onRefresh receive "refresh" events; it is undone in onDestroy.
        RxBus.get().register(this);
        backIv.setImageResource(R.mipmap.icon_close5);
        backIv.setColorFilter(Color.BLACK);
        // Must be set before setupChargeSelection runs, because selectCharge parses couponPrice
        // with Float.parseFloat when index 0 is chosen, and a null string would throw.
        couponPrice = "0";
        VipManager.getInstance().consumeForVip("", null);

        /* 购买说明：高亮"不支持退款"，加粗并高亮《消费者权益保护法》（可点击弹窗）与"10分钟" */
        String fullText = new String("管理订阅请移步支付宝-支付设置" +
                "\n" +
                "1、开通会员后不支持退款，请试用满意后再购买。" +
                "(虚拟产品不支持退款，详情请查看《消费者权益保护法》)" +
                "\n" +
                "2、若开通会员后10分钟内会员仍然没有到账，请跳转会员中心界面刷新会员或联系客服。" +
                "\n" +
                "3、会员时长中,1个月=30天。" +
                "\n" +
                "4、如有其他疑问，请联系客服");
        // Span offsets are character indexes into fullText, so any edit to the text must shift
        // them. 23 to 28 covers "不支持退款", 55 to 65 covers "《消费者权益保护法》", and 75 to 79 covers "10分钟".
        SpannableStringBuilder ss = new SpannableStringBuilder(fullText);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF683F")), 23, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 55, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 75, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The clickable span shares the 55 to 65 range with the bold and colour spans, so the law
        // title opens the ConfirmDialog.
        ss.setSpan(consumerRightsSpan, 55, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF683F")), 55, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF683F")), 75, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
        tipText.setText(ss);

        equityAdapter = new EquityAdapter(this);
        equityAdapter.setItems(buildEquityList());
        equityGrid.setAdapter(equityAdapter);


        /* 支付按钮呼吸缩放：0.9→1.0，1 秒，无限往返 */
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(payButton, "scaleX", 0.9f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(payButton, "scaleY", 0.9f, 1f);
// 设置动画时长
        animator1.setDuration(1000);
        animator2.setDuration(1000);
// 设置无限循环、往返播放
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        animator1.setRepeatMode(ObjectAnimator.REVERSE);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.setRepeatMode(ObjectAnimator.REVERSE);
// 合并动画（同时执行）
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(animator2);
        animatorSet.start();

        // The icon reflects the shared static flag, so a checkbox ticked on another page appears
        // ticked here.
        if (VipCenterActivity.agreeChecked) {
            agreeCheckIcon.setImageResource(R.mipmap.icon_choose);
        } else {
            agreeCheckIcon.setImageResource(R.mipmap.icon_unchoose);
        }
        // A cached list skips the network; otherwise fetchCharges loads it and posts message 1000,
        // which runs the same three steps as the else branch.
        chargeList = ChargeManager.getInstance().getChargeList();
        if (chargeList == null || chargeList.isEmpty()) {
            fetchCharges();
        } else {
            refreshChargeList();
            setupChargeSelection();
            onChargeReady();
        }
        bindClickListeners();

        // Analytics event recording that the page was shown.
        UmengUtil.payEvent("会员中心_new", "显示");
    }

    /** 订阅套餐就绪 */
    private void onChargeReady() {
    }

    /** 查询小米订单支付结果：orderStatus 为 TRADE_SUCCESS 即成功 */
    private void queryPayResult() {
        // Stored account id; it defaults to an empty string when none has been saved.
        String miId = (String) SPUtils.get("xiaomi_uid", "");

        HashMap<String, String> params = new HashMap<>();
        // The order number from createMiOrder and the stored uid are sent as JSON to request code
        // 1128.
        params.put("out_trade_no", outTradeNo);
        params.put("uid", miId);
        String bizContent = new Gson().toJson(params);

        ChatApi.sendChatApi(VipCenterStreamlineActivity.this, "1128", bizContent,
                new TextCallback() {
                    @Override
                    public void onSuccess(String info) {
                        try {
                            JSONObject jsonObject = new JSONObject(info);
                            JSONObject result = jsonObject.getJSONObject("result");
                            String paidCharge = result.getString("orderStatus");
                            // Only "TRADE_SUCCESS" triggers the success steps: the consume counter
                            // resets to 0, a "pay_vip_success" refresh event is posted, VipManager
                            // is told, a toast is shown and the payment is reported.
                            if ("TRADE_SUCCESS".equals(paidCharge)) {
                                dismissLoading();
                                CommonSetting.instance().setConsumeNums(0);
                                RxBus.get().post("refresh", new RefreshEvent("pay_vip_success"));
                                VipManager.getInstance().consumeForVip("payVip", null);
                                showToastText("支付成功!");
                                // Fills the channel lazily if it is still empty before the payment
                                // report runs.
                                if (StringUtil.isEmpty(AppConstants.appChannel)) {
                                    AppConstants.appChannel = Utils.getAppChannel();
                                }
                                PayReporter.getInstance().reportActivePay(BaseApplication.getInstance(), null);
                            }
                        } catch (JSONException e) {
                            // An unparsable response or a missing field schedules another query
                            // one second later, with no limit on the number of retries.
                            handler.sendEmptyMessageDelayed(MSG_QUERY_RESULT, 1000);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // A network failure ends polling and asks the user to contact support.
                        dismissLoading();
                        showToastText("查询失败，请联系客服!");
                    }
                });
    }

    /**
     * 显示权益详情弹窗。
     */
    private void showTipDialog() {
        // Built once and reused, so repeated taps on the benefits button show the same dialog.
        if (tipDialog == null) {
            tipDialog = new EquityDialog(VipCenterStreamlineActivity.this);
            tipDialog.setCanceledOnTouchOutside(true);
        }
        tipDialog.show();
    }

    /**
     * 通过小米 SDK 发起支付。
     *
     * @param myMiBuyInfo      小米订单信息
     * @param miPlatFormPayment 支付方式（微信/支付宝）
     */
    private void payWithMiCoin(MiBuyInfo myMiBuyInfo, String miPlatFormPayment) {
        // Any exception thrown by the SDK is only printed; the outcome otherwise arrives later
        // through finishPayProcess on this Activity.
        try {
            MiCommplatform.getInstance().miUniPay(VipCenterStreamlineActivity.this, myMiBuyInfo,
                    VipCenterStreamlineActivity.this, miPlatFormPayment, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据充值项 key 从 chargeInfoMap 查出 ChargeInfo，填充支付参数并发起支付。
     */
    private void payWithSelectedProduct() {
        // Uses the same key scheme as buildChargeMap. If price and adapter position match no
        // entry, the method does nothing and shows no message.
        String key = Utils.setFormat("0.00", price) + "_" + adapter.getSelectedPosition();
        ChargeInfo chargeInfo = chargeInfoMap.get(key);
        if (chargeInfo != null) {
            UmengUtil.payEvent("会员中心_new", chargeInfo.productId);
            // Passes the subscription fields (title, flag, subscribe price, quantity and its unit)
            // that selectCharge copied from the selected package.
            AlipayPayManager.getInstance().payVipSubscribe(chargeInfo.getProductId(),"1",
                    Double.parseDouble(price), Double.parseDouble(originPrice), 1,
                    title, isSubscribe, subscribePrice, quantity, chargeInfo.getQuantityUnit(), VipCenterStreamlineActivity.this);
        }
    }

    /**
     * 向 API 请求小米支付订单ID。
     *
     * @param payMethod     支付方式
     * @param fee           优惠后价格
     * @param useDiscount   是否使用优惠券
     */
    private void createMiOrder(final int payMethod, final String fee,
                               final boolean useDiscount) {
        // Order request for code 1127. Prices are formatted with pattern "0.00", and productName
        // carries the product id.
        HashMap<String, String> myHashMap = new HashMap<>();
        myHashMap.put("type", "1");
        myHashMap.put("fee", Utils.setFormat("0.00", "" + fee));
        myHashMap.put("originPrice", Utils.setFormat("0.00", "" + originPrice));
        myHashMap.put("neednotifyadd", "1");
        myHashMap.put("productName", productId);
        String bizContent = new Gson().toJson(myHashMap);
        ChatApi.sendChatApi(VipCenterStreamlineActivity.this, "1127", bizContent, new TextCallback() {
            @Override
            public void onFailed(String msg) {
            }

            @Override
            public void onSuccess(String info) {
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    // The returned order number is kept in outTradeNo for queryPayResult and also
                    // serves as the SDK's cp order id.
                    outTradeNo = jsonObject.getString("out_trade_no");
                    PayReporter.getInstance().reportPayment(VipCenterStreamlineActivity.this, fee, outTradeNo, productId);
                    Message msg = new Message();
                    // payMethod 1 maps to the WeChat message and anything else to Alipay, matching
                    // the mapping in pay.
                    if (payMethod == 1) {
                        msg.what = MSG_WX_PAY;
                    } else {
                        msg.what = MSG_ALI_PAY;
                    }
                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    // The ".coupon" product code is used only when the coupon row is visible and
                    // the caller passed useDiscount, which pay sets from isFirstSelected.
                    if (couponLayout.getVisibility() == View.VISIBLE && useDiscount) {
                        miBuyInfo.setProductCode(productId + ".coupon");
                    } else {
                        miBuyInfo.setProductCode(productId);
                    }
                    miBuyInfo.setQuantity(1);
                    miBuyInfo.setCpOrderId(outTradeNo);
                    msg.obj = miBuyInfo;
                    // Sent through the handler so the SDK call runs on the main thread regardless
                    // of which thread this callback runs on.
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 监听 refresh 事件，领取优惠券后刷新优惠券展示。
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        String type = refreshEvent.type;
        // "coupon_get" redraws the coupon row; "userinfo", which this page itself posts after
        // guest login, is received but ignored.
        switch (type) {
            case "coupon_get":
                refreshCoupon();
                break;
            case "userinfo":
                break;
        }
    }

    /**
     * 已登录直接支付；禁止游客时跳转登录；否则先游客登录，成功后发起支付。
     */
    public void payOrLogin() {
        // Three paths: a valid user pays directly; when guests are not allowed the user is sent to
        // login; otherwise a guest session is requested first through code 1212.
        if (UserInfo.getInstance().isValid()) {
            pay();
        } else if (ConfigManager.getInstance().isProhibitedTourist()) {
            Utils.goLogin(VipCenterStreamlineActivity.this);
        } else {
            showLoading("请稍后");
            ChatApi.sendChatApi(VipCenterStreamlineActivity.this, "1212", "", new TextCallback() {
                @Override
                public void onFailed(String msg) {
                    // The response can come back after the page is gone, so nothing is touched in
                    // that case.
                    if (isActivityGone()) {
                        return;
                    }
                    Utils.goLogin(VipCenterStreamlineActivity.this);
                    dismissLoading();
                }

                @Override
                public void onSuccess(String info) {
                    if (isActivityGone()) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        JSONObject data = null;
                        if (jsonObject.has("data")) {
                            data = jsonObject.getJSONObject("data");
                        }
                        if (data == null) {
                            // A missing "data" object is turned into a JSONException so it takes
                            // the same route to the login page as any other malformed reply.
                            throw new JSONException("data");
                        }
                        if (data.has("userid")) {
                            UserInfo.getInstance().userId = data.getString("userid");
                            UserInfo.getInstance().name = data.getString("name");
                        }
                        if (data.has("guestid")) {
                            UserInfo.getInstance().guestId = data.getString("guestid");
                            // A userId shorter than two characters is treated as absent and
                            // replaced with the guest id; for example, a user id of "" becomes the
                            // guest id.
                            if (UserInfo.getInstance().userId.length() < 2) {
                                UserInfo.getInstance().userId = UserInfo.getInstance().guestId;
                            }
                            UserInfo.getInstance().name = "用户" + UserInfo.getInstance().guestId;
                        }
                        // "sid" is required; if it is absent getString throws, and the catch sends
                        // the user to login instead of paying.
                        UserInfo.getInstance().sessionId = data.getString("sid");
                        UserInfo.getInstance().save();
                        Logger.debug("VipCenterStreamlineActivity", GsonUtils.beanToJson(UserInfo.getInstance()));
                        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                        // Continues into pay only after the session has been saved and the refresh
                        // event posted.
                        pay();
                    } catch (JSONException e) {
                        // A malformed guest-login response is logged and the user is sent to
                        // login; dismissLoading below still runs.
                        e.printStackTrace();
                        Utils.goLogin(VipCenterStreamlineActivity.this);
                    }
                    dismissLoading();
                }
            });
        }
    }

    /** 切换支付方式后发起支付。 */
    public void payWithMethod(boolean isAliPay) {
        // Selects the method first because pay reads the icons' selected state to choose between
        // Alipay and WeChat.
        selectPayMethod(isAliPay);
        payOrLogin();
    }

    /**
     * 查询可领取的优惠券；已展示过则跳过。
     */
    private void loadCoupon() {
        // A stored true means the coupon was already shown, so nothing is requested and coupon
        // stays as it was.
        boolean couoou = (boolean) SPUtils.get("ShowCoupou", false);
        if (couoou) {
            couponShown = true;
            return;
        }
        PermissionCheckRequest permissionCheckRequest = new PermissionCheckRequest(VipCenterStreamlineActivity.this);
        permissionCheckRequest.checkPermission(new TextCallback() {
            @Override
            public void onSuccess(String info) {
                Gson gson = new Gson();
                CouponInfos cou = gson.fromJson(info, CouponInfos.class);
                List<CouponInfos> couponInfos = cou.coupo;
                // Only the first coupon in the list is kept; an empty or missing list leaves
                // coupon unchanged.
                if (couponInfos != null && couponInfos.size() > 0) {
                    coupon = cou.coupo.get(0);
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void refreshCoupon() {
        // VIP users never see the coupon row.
        if (ChargeManager.getInstance().isVip()) {
            couponLayout.setVisibility(View.GONE);
            return;
        }
        // Nothing is shown until subscribeList is non-empty and a coupon has been loaded.
        if (coupon == null || subscribeList.isEmpty()) {
            return;
        }
        ChargeInfo defaultSelectedChargeInfo = subscribeList.get(0);
        // Discounted price for the first package. For example, promotion price "30" and coupon
        // price "5" give "25.0". It is stored under that formatted price with index 0, so pay can
        // find the package when the discounted price is charged.
        String priceAfterDiscount = String.valueOf(Float.parseFloat(defaultSelectedChargeInfo.getPromotionPrice()) -
                Float.parseFloat(coupon.price));
        String selectedKey = Utils.setFormat("0.00", priceAfterDiscount) + "_" + 0;
        chargeInfoMap.put(selectedKey, defaultSelectedChargeInfo);
        couponLayout.setVisibility(View.VISIBLE);
        couponPriceText.setText(Utils.setFormat("0.00", coupon.price) + "元");
        // A missing end time becomes "0", which the next check treats as already expired.
        if (StringUtil.isEmpty(coupon.end_time)) {
            coupon.end_time = "0";
        }

        // end_time is compared in seconds against the current time in milliseconds divided by
        // 1000; a negative difference hides the row.
        if (Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000 < 0) {
            couponLayout.setVisibility(View.GONE);
        } else {
            // Once couponPrice is set, later calls to selectCharge(0) also subtract it from the
            // first package's price.
            couponPrice = coupon.price;
            // The button is updated only while selectedPosition is 0. Since setupChargeSelection
            // sets it to the last index, this branch applies only when the list has a single
            // package.
            if (selectedPosition == 0) {
                originPrice = defaultSelectedChargeInfo.promotionPrice;
                price = priceAfterDiscount;
                isFirstSelected = true;
                payButton.setText("确认协议并支付￥" + price);
            } else {
                isFirstSelected = false;
            }
            // Validity span in seconds. Under 86400 (one day) the countdown omits days; for
            // example, 3000 or 7200 both hide days, while 90000 shows them. The two shorter ranges
            // currently use the same settings.
            long interval = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);
            DynamicConfig.Builder countDownBuilder = new DynamicConfig.Builder();
            if (interval < 3600) {
                countDownBuilder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            } else if (interval < 86400) {
                countDownBuilder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            } else {
                countDownBuilder.setShowDay(true).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            }
            countDownBuilder.build();
        }
    }

    /**
     * 拉取充值商品列表，失败时读取本地加密的备用数据。
     */
    private void fetchCharges() {
        ProductListLoader productListLoader = new ProductListLoader(VipCenterStreamlineActivity.this);
        productListLoader.loadProducts(new ProductListLoader.ProductListCallback() {

            @Override
            public void onFailed(String message) {
                // On a network failure the list comes from the bundled "charge.data" file,
                // decrypted with key "charge". If that yields null, refreshChargeList shows the
                // network error toast.
                String s = FileUtil.readJson(VipCenterStreamlineActivity.this, "charge.data");
                s = Base64DES.decrypt(s, "charge");
                Gson gson = new Gson();
                chargeList = gson.fromJson(s, new TypeToken<List<ChargeInfo>>() {
                }.getType());
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onSuccess2(List<ChargeInfo> chargeList) {
                VipCenterStreamlineActivity.this.chargeList = chargeList;
                // Caching the list in ChargeManager lets the next visit skip fetchCharges, as
                // initView checks for it.
                ChargeManager.getInstance().saveChargeList(chargeList);
                handler.sendEmptyMessage(1000);
            }
        });

    }

    /** 选中支付方式（支付宝/微信），更新选中状态。 */
    private void selectPayMethod(boolean isAli) {
        // Keeps exactly one method selected; pay reads aliCheckIcon's state to choose between
        // Alipay and WeChat.
        this.wxCheckIcon.setSelected(!isAli);
        this.aliCheckIcon.setSelected(isAli);
    }

    /** 从产品列表中筛选 productType 为 2 的非试用套餐（试用套餐单独保存），按价格降序排列。 */
    private void refreshChargeList() {
        // Cleared first, so a null chargeList leaves an empty package list plus a toast.
        subscribeList.clear();
        if (chargeList == null) {
            ToastUtils.showToast(VipCenterStreamlineActivity.this, "数据获取失败，请检查网络!");
            return;
        }
        for (int i = 0; i < chargeList.size(); i++) {
            // Type "1" items are skipped. Type "2" trial items are saved to preferences under
            // "weekSubscribe" instead of being listed. Items of any other type are dropped.
            if (chargeList.get(i).getProductType().equals("1")) {
            } else if (chargeList.get(i).getProductType().equals("2")) {
                if (chargeList.get(i).isTrial()) {
                    SPUtils.put("weekSubscribe", chargeList.get(i));
                } else {
                    subscribeList.add(chargeList.get(i));
                }
            }
        }
        // Reassigns because sortAndFilterCharges may return a new list when the input is empty.
        subscribeList = sortAndFilterCharges(subscribeList);
    }

    private static List<ChargeInfo> sortAndFilterCharges(List<ChargeInfo> chargeList) {
        // On empty input the static chargeInfoMap is not rebuilt and keeps any earlier entries.
        if (chargeList == null || chargeList.isEmpty()) return new ArrayList<>();
        // Removes, in place, every package that is neither lifetime nor monthly, so only those two
        // kinds are offered.
        chargeList.removeIf(info -> isOneTimeCharge(info));

        // Sorting happens before buildChargeMap, so map indexes match adapter positions.
        chargeList.sort((a, b) -> compareByPrice(a, b));

        buildChargeMap(chargeList);
        return chargeList;
    }
    private static boolean isOneTimeCharge(ChargeInfo info) {
        return !info.isLife() && !info.isMonth();
    }

    /**
     * Compares getPrice, not the promotion price that is displayed and charged. Unparsable prices
     * count as equal and keep their relative order, since List.sort is stable.
     */
    private static int compareByPrice(ChargeInfo a, ChargeInfo b) {
        try {
            double p1 = Double.parseDouble(a.getPrice());
            double p2 = Double.parseDouble(b.getPrice());
            // Arguments are reversed for descending order; for example, prices 68 and 30 put 68
            // first, so the cheapest package ends up last.
            return Double.compare(p2, p1); // 降序
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** 构建 chargeInfoMap，用于价格 key 查 ChargeInfo。 */
    private static void buildChargeMap(List<ChargeInfo> chargeList) {
        // Cleared before refilling so keys from an earlier list cannot match a new selection.
        chargeInfoMap.clear();
        for (int i = 0; i < chargeList.size(); i++) {
            ChargeInfo chargeInfo = chargeList.get(i);
            // For example, a package at index 2 with promotion price "30" gets a key made of "30"
            // formatted with "0.00", then "_2".
            String key = Utils.setFormat("0.00", chargeInfo.getPromotionPrice()) + "_" + i;
            chargeInfoMap.put(key, chargeInfo);
        }
    }

    /** 初始化 RecyclerView 充值项列表，默认选中最后一项。 */
    private void setupChargeSelection() {
        // These values from index 0 are overwritten just below when selectCharge runs for the last
        // index; they only stand when that call is skipped.
        if (subscribeList.size() > 0) {
            price = subscribeList.get(0).getPromotionPrice();
            originPrice = price;
            productId = subscribeList.get(0).getProductId();
            title = subscribeList.get(0).getTitle();
            isSubscribe = subscribeList.get(0).getIsSubscribe();
            subscribePrice = subscribeList.get(0).getSubscribePrice();
            quantity = subscribeList.get(0).getQuantity();
        }
        // If subscribeList is empty, isSubscribe stays as it was, possibly null, when it reaches
        // showAgreementText, which treats null as a non-subscription package.
        showAgreementText(isSubscribe);
        // A new adapter replaces any previous one each time the list is set up.
        adapter = new ChargeInfoAdapter();
        adapter.setItems(subscribeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onChargeItemClick);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Beyond 10 pixels of scroll the header background turns white; at or near the top
                // it stays transparent over the page.
                if (scrollY > 10) {
                    rootLayout.setBackgroundColor(ContextCompat.getColor(VipCenterStreamlineActivity.this, R.color.white));
                } else {
                    rootLayout.setBackgroundColor(ContextCompat.getColor(VipCenterStreamlineActivity.this, R.color.transparent));
                }
            }
        });
        if (subscribeList != null && !subscribeList.isEmpty()) {
            // Selects the last package, the cheapest after the descending sort.
            selectedPosition = subscribeList.size() - 1;
            selectCharge(selectedPosition);
        }
    }

    /** 充值项点击，选中对应套餐。 */
    private void onChargeItemClick(com.chad.library.adapter4.BaseQuickAdapter adapter, View view, int position) {
        selectCharge(position);
    }
    /** 在套餐列表中选中指定索引的套餐，刷新价格、协议文案、按钮金额。 */
    @SuppressLint("DefaultLocale")
    public void selectCharge(int position) {
        // Copies the package's fields into the payment state that pay, payWithSelectedProduct and
        // createMiOrder read.
        ChargeInfo info = subscribeList.get(position);
        price = info.getPromotionPrice();
        originPrice = price;
        productId = info.getProductId();
        title = info.getTitle();
        isSubscribe = info.getIsSubscribe();
        subscribePrice = info.getSubscribePrice();
        quantity = info.getQuantity();
        showAgreementText(isSubscribe);
        // Only index 0 can carry the coupon discount. For example, promotion price "30" with
        // couponPrice "5" gives "25.00", and with the initial "0" it gives "30.00".
        if (position == 0) {
            originPrice = subscribeList.get(0).promotionPrice;
            price = String.format("%.2f", Float.parseFloat(subscribeList.get(0).getPromotionPrice()) - Float.parseFloat(couponPrice));
            isFirstSelected = true;
        } else {
            isFirstSelected = false;
        }
        payButton.setText("确认协议并支付￥" + price);
        // The adapter's selected position is half of the chargeInfoMap key rebuilt in pay, so it
        // must be updated on every selection.
        adapter.setSelectedPosition(position);
    }

    /**
     * 构建权益列表：聊天话术、全部教程、恋爱输入法、表情包。
     */
    private List<TextBean> buildEquityList() {
        // Fixed benefits shown in the grid; ids run 0 to 3 in display order.
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean(0, "聊天话术", "全部聊天话术不限制", R.mipmap.icon_equity1));
        list.add(new TextBean(1, "解锁全部教程", "解锁所有撩妹功能", R.mipmap.icon_equity2));
        list.add(new TextBean(2, "解锁恋爱输入法", "无限制使用恋爱输入法", R.mipmap.icon_equity3));
        list.add(new TextBean(3, "解锁表情包", "表情包使用不限制", R.mipmap.icon_equity4));
        return list;
    }

    /**
     * 根据整包/订阅类型显示不同协议文案。
     * 订阅时：两段协议 span + 仅 alipay 支付方式；非订阅：仅会员协议 span + 微信+支付宝。
     */
    private void showAgreementText(String isSubscribe) {
        // A null isSubscribe is treated as a non-subscription package.
        if (TextUtils.equals("1", isSubscribe)) {
            /* 订阅套餐：《会员协议》与《续费协议》高亮可点击，仅支持支付宝 */
            String checkText = new String("开通前请阅读《会员协议》和《续费协议》");
            // Offsets 6 to 12 cover "《会员协议》" and 13 to 19 cover "《续费协议》" in checkText; editing the
            // text requires updating them.
            SpannableStringBuilder ss1 = new SpannableStringBuilder(checkText);
            ForegroundColorSpan fgColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF683F"));
            ForegroundColorSpan fgColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF683F"));
            ss1.setSpan(memberAgreementSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(renewAgreementSpan, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(fgColorSpan1, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(fgColorSpan2, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Needed so the two agreement spans receive taps.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(ss1);
            // Subscriptions can only be paid with Alipay, so it is selected and the WeChat row is
            // hidden.
            selectPayMethod(true);
            findViewById(R.id.pay_wx_ll).setVisibility(View.GONE);
        } else {
            String checkText = new String("开通前请阅读《会员协议》");
            SpannableStringBuilder ss = new SpannableStringBuilder(checkText);
            ForegroundColorSpan fgColorSpan = new ForegroundColorSpan(Color.parseColor("#FF683F"));
            // Offsets 6 to 12 again cover "《会员协议》"; only the member agreement is linked for
            // one-off packages.
            ss.setSpan(memberAgreementSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(fgColorSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(ss);
            // Non-subscription packages default to WeChat and show its row again after a
            // subscription had hidden it.
            selectPayMethod(false);
            findViewById(R.id.pay_wx_ll).setVisibility(View.VISIBLE);
        }
    }
}
