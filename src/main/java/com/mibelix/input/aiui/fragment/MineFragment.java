/*
 * Builds the personal page of the app: a profile header (avatar, name, ID, VIP expiry, ban banner,
 * refresh-VIP button) above a menu list whose taps open other screens. onCreateView registers the
 * fragment on RxBus and calls bindViews, which creates the menu items and adapter before the first
 * updateProfileView pass, so that pass can touch the free-trial item and notify the adapter. Later
 * changes arrive as "refresh" bus events, and onRefresh turns each one into a message posted one
 * second later to uiHandler. That handler reruns updateProfileView or shows and hides the login
 * progress dialog. updateProfileView reads singletons such as UserInfo, CommonSetting and
 * BanManager to decide which header views show and whether the free-trial item sits at the top of
 * the menu; the handler queue is cleared in onDestroy and the bus registration is undone in
 * onDestroyView.
 */
package com.mibelix.input.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.callback.TextCallback;
import app.data.RefreshEvent;

import log.Logger;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.ui.base.ImmersiveView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenvero.common.SessionManager;
import com.mibelix.baseutils.glide.GlideRequestBuilder;
import com.mibelix.baseutils.utils.DateTimeUtils;
import com.mibelix.baseutils.widget.CircleImageView;
import com.mibelix.baseutils.widget.ListViewForScrollView;
import com.mibelix.input.AppConstants;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.main.UserSetActivity;
import com.mibelix.input.aiui.activity.mine.AboutActivity;
import com.mibelix.input.aiui.activity.mine.BillsActivity;
import com.mibelix.input.aiui.activity.mine.ContactCustomerServiceActivity;
import com.mibelix.input.aiui.activity.mine.FeedBackActivity;
import com.mibelix.input.aiui.activity.mine.FeedBackTypeActivity;
import com.mibelix.input.aiui.activity.mine.LoveKeyboardFloatBallActivity;
import com.mibelix.input.aiui.activity.mine.SetActivity;
import com.mibelix.input.aiui.activity.mine.UserInfoActivity;
import com.mibelix.input.aiui.activity.mine.VipCenterActivity;
import com.mibelix.input.aiui.adapter.TypeAdapter;
import com.mibelix.input.aiui.dialog.LoadingProgress;
import com.mibelix.input.manager.BanManager;
import com.mibelix.input.manager.ChargeManager;
import com.mibelix.input.manager.CoinManager;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.manager.VipManager;
import com.mibelix.input.manager.bean.BanInfo;
import com.mibelix.input.network.ServiceApi;
import com.mibelix.input.network.bean.BanBean;
import com.mibelix.input.network.bean.TextBean;
import com.mibelix.input.utils.CommonSetting;
import com.mibelix.input.utils.CountdownTimerWrapper;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面fragment
 * 包括：免费试用、个人信息、订单记录、悬浮球、联系客服、举报、关于我们、账号设置、登录
 */
public class MineFragment extends Fragment implements ImmersiveView, OnLoginProcessListener { // 继承于Fragment

    /**
     * Message codes that onRefresh posts to uiHandler and handleMessage matches on; their values
     * only need to differ from one another.
     */
    private static final int MSG_HIDE_LOGIN_LOADING = 6;

    private static final int MSG_SHOW_LOGIN_LOADING = 4; // 显示登录加载

    private static final int MSG_REFRESH_USER_INFO = 2;  // 刷新用户信息

    private static final int MSG_LOGIN_COMPLETE = 5; // 登录完成

    CircleImageView headImageView; // 用户头像图片

    TextView nameTextView; // 用户名TextView

    TextView userIdTextView; // 用户id

    ListViewForScrollView menuListView; // 菜单列表View

    /**
     * Filled by buildMenuItems and edited in place by updateProfileView, with each edit followed
     * by notifyDataSetChanged so the list redraws.
     */
    List<TextBean> menuItems = new ArrayList<>(); // 菜单项

    /**
     * Kept as a field so updateProfileView can refresh its count text and insert it at index 0 or
     * remove it as the VIP state changes.
     */
    TextBean freeTrialItem; // 免费试用菜单项

    TypeAdapter menuAdapter; // 菜单适配器

    TextView vipTimeTextView; // vip截至时间TextView

    TextView banTextView; // 封禁提示

    LoadingProgress loginLoadingDialog; // 登录加载动画

    TextView refreshVipTextView; // 刷新会员

    CountdownTimerWrapper refreshCountdownTimer; // 刷新会员倒计时

    /**
     * Kept so that the MSG_REFRESH_USER_INFO message can write fresh gender text into this item.
     */
    TextBean personalInfoItem; // 个人信息菜单项

    /**
     * Last value read from CommonSetting in updateProfileView; an empty value, "1" and any other
     * value select the three header states.
     */
    String vipStatus; // vip状态

    private boolean loginInProgress = false; // 登录进行中

    // UI线程Handler
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        // Created with the no-argument Handler constructor, so messages run on the looper of the
        // thread that constructed the fragment; every case below touches views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_USER_INFO: // 刷新用户信息
                    Utils.createDirectory();
                    Logger.debug("MineFragment", "showUserInfos");
                    updateProfileView(); // 更新个人信息
                    // Re-reads the gender text into the personal-info item after the header
                    // refresh, then redraws the list so the row shows it.
                    personalInfoItem.text = SPUtils.getGender(); // 设置个人信息项
                    menuAdapter.notifyDataSetChanged(); // 通知数据改变
                    break;
                case MSG_HIDE_LOGIN_LOADING: // 隐藏登录加载
                    // Hiding and nulling the field lets the next show message build a new dialog;
                    // when the field is already null, a repeated hide does nothing.
                    if (loginLoadingDialog != null) { // 加载框不为空且显示中
                        loginLoadingDialog.hide(); // 消失
                        loginInProgress = false;
                        loginLoadingDialog = null;
                    }
                    break;
                case MSG_SHOW_LOGIN_LOADING: // 显示登录加载
                    loginInProgress = true;
                    if (loginLoadingDialog == null) { // 加载框为空则新建Dialog实例
                        // Reuses a dialog that is still held, so repeated "logining" events do not
                        // stack dialogs.
                        loginLoadingDialog = new LoadingProgress(getActivity(), "登录中...", null);
                    }
                    loginLoadingDialog.show(); // 显示
                    // Fallback on the same handler: three seconds after showing, it hides the
                    // dialog even if no completion event arrived, then refreshes the header; if
                    // the dialog is already gone, it only refreshes. onDestroy's
                    // removeCallbacksAndMessages also drops this pending runnable.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (loginLoadingDialog != null) {
                                loginLoadingDialog.hide();
                                loginInProgress = false;
                                loginLoadingDialog = null;
                            }
                            updateProfileView(); // 更新个人信息
                        }
                    }, 3000);// 3秒后隐藏
                    break;
                case MSG_LOGIN_COMPLETE: // 登录完成
                    // Same hide-and-clear steps as the hide message, followed by a header refresh
                    // to show the logged-in state.
                    if (loginLoadingDialog != null) {
                        loginLoadingDialog.hide();
                        loginInProgress = false;
                        loginLoadingDialog = null;
                    }
                    updateProfileView(); // 更新用户个人信息
                    break;
            }
        }
    };

    /**
     * 刷新会员点击
     */
    private void onRefreshVipClick(View v) {
        // Blocks repeated taps until onCountdownEnd makes the button clickable again, at the end
        // of the ten-second countdown.
        refreshVipTextView.setClickable(false); // 设置不可点击
        // The wrapper is created on the first tap and reused on later taps, started each time with
        // the tag "refresh_vip".
        if (refreshCountdownTimer == null) {
            refreshCountdownTimer = new CountdownTimerWrapper(
                    10000, // 10s超时
                    1000); // 间隔1s
        }
        // 开始计时
        refreshCountdownTimer.startTimer(new CountdownTimerWrapper.CountdownListener() {
            @Override
            public void onProgress(long millisUntilFinished) {
                // Integer division truncates, so 8700 ms remaining shows as "已刷新(8s)".
                refreshVipTextView.setText("已刷新(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onCountdownEnd() {
                refreshVipTextView.setText("刷新会员");
                refreshVipTextView.setClickable(true);
            }
        }, "refresh_vip");
        // 更新用户状态
        fetchUserStatus();
        // Called with an empty string and no callback, so this method neither waits for nor reads
        // its result; the status check above runs at the same time.
        VipManager.getInstance().consumeForVip("", null);
    }

    /**
     * 更新用户状态
     */
    private void fetchUserStatus() {
        // Queries the server only when BanManager holds ban records; otherwise nothing is sent.
        if (BanManager.getInstance().hasBanRecords()) {
            new ServiceApi().fetchNotice(new TextCallback() {
                @Override
                public void onSuccess(String data) {
                    // Parses the response and reads only the first entry of its user list. A
                    // status of "0" clears the local ban record for UserInfo.userId, and any other
                    // status leaves it in place.
                    BanBean bean = GsonUtils.jsonToBean(data, BanBean.class); // 接口返回json解析成BanBean对象
                    BanBean.UsersDTO usersDTO = bean.getUsers().get(0); // ban用户数据
                    if ("0".equals(usersDTO.getStatus())) { // 状态为0
                        BanManager.getInstance().removeBan(UserInfo.userId); // 移除封禁信息
                    }
                }
            });
        }
    }

    /**
     * 点击菜单项
     */
    private void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(); // 创建Intent
        // Switches on the item's id rather than its position, so inserting or removing the
        // free-trial item at index 0 does not change which screen each row opens; an id with no
        // case does nothing.
        switch (menuItems.get(position).id) {
            case 0: { // 免费试用
                intent.setClass(getActivity(), VipCenterActivity.class);
                startActivity(intent); // 跳到会员中心页面
                break;
            }
            case 1: { // 个人信息
                intent.setClass(getActivity(), UserSetActivity.class);
                startActivity(intent); // 跳到用户设置页面
                break;
            }
            case 2: { // 订单记录
                intent.setClass(getActivity(), BillsActivity.class);
                startActivity(intent); // 跳到账单页面
                break;
            }
            case 3: // 联系客服
                // Three-way choice: when the config flag is set, Utils.goService handles the
                // request; otherwise a logged-in user gets the contact screen and anyone else is
                // sent to login.
                if (ConfigManager.getInstance().isCustomerServiceEnabled()) {
                    Utils.goService(0, requireActivity()); // 联系客服页面
                } else if (UserInfo.getInstance().isValid()) {
                    Intent intent2 = new Intent(requireActivity(), ContactCustomerServiceActivity.class);
                    startActivity(intent2); // 跳到联系客服页面
                } else {
                    Utils.goLogin(requireActivity()); // 跳到登录页面
                }
                break;
            case 4: // 我要举报
                // VIP-flagged users get FeedBackTypeActivity and others get FeedBackActivity; both
                // are started with the same intent.
                if (ChargeManager.getInstance().isVipFlagSet()) {
                    intent.setClass(requireContext(), FeedBackTypeActivity.class);
                } else {
                    intent.setClass(requireContext(), FeedBackActivity.class);
                }
                startActivity(intent); // 跳到反馈页面
                break;
            case 5: { // 关于我们
                intent.setClass(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            }
            case 6: { // 账号设置
                intent.setClass(getActivity(), SetActivity.class);
                startActivity(intent);
                break;
            }
            case 7: { // 开启悬浮球
                intent.setClass(requireActivity(), LoveKeyboardFloatBallActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 点击充值
     */
    private void onChargeClick(View view) {
        Intent intent = new Intent(); // 创建Intent
        // Opens the VIP centre without checking login state, unlike onUserInfoClick.
        intent.setClass(getActivity(), VipCenterActivity.class);
        startActivity(intent);
    }

    /**
     * 点击用户信息
     */
    private void onUserInfoClick(View view) {
        Intent intent = new Intent();
        // Logged-in users see their details; otherwise the login screen opens.
        if (UserInfo.getInstance().isValid()) { // 用户信息有效
            intent.setClass(getActivity(), UserInfoActivity.class);
            startActivity(intent);
        } else {
            Utils.goLogin(getActivity());  // 跳到登录界面
        }
    }

    /**
     * 创建菜单项
     */
    private void buildMenuItems() {
        // Clears the list first, so a second call rebuilds it instead of appending. New TextBean
        // objects replace freeTrialItem and personalInfoItem, so those fields refer to the newly
        // built items.
        menuItems.clear();
        // The count text is the coin balance plus "次", so a balance of 3 shows "3次". The third
        // argument is the id that onMenuItemClick switches on.
        freeTrialItem = new TextBean("免费试用", CoinManager.getInstance().getCoinBalance() + "次", 0, R.mipmap.icon_mine_count);
        // This first pass uses ChargeManager's VIP check; updateProfileView later adds or removes
        // the item again based on CommonSetting's VIP status.
        if (!ChargeManager.getInstance().isVip()) {
            menuItems.add(freeTrialItem);
        }
        personalInfoItem = new TextBean("个人信息", SPUtils.getGender(), 1, R.mipmap.icon_mine_info);
        menuItems.add(personalInfoItem);
        // Display order differs from id order: the float-ball entry (id 7) appears fourth, ahead
        // of customer service (id 3).
        menuItems.add(new TextBean("订单记录", "", 2, R.mipmap.icon_mine_consume));
        menuItems.add(new TextBean("开启悬浮球", "", 7, R.mipmap.icon_mine_suspended_ball));
        menuItems.add(new TextBean("联系客服", "", 3, R.mipmap.icon_mine_kefu));
        menuItems.add(new TextBean("我要举报", "", 4, R.mipmap.icon_mine_jubao));
        menuItems.add(new TextBean("关于我们", "", 5, R.mipmap.icon_mine_about));
        menuItems.add(new TextBean("账号设置", "", 6, R.mipmap.icon_mine_set));
    }

    /**
     * Caches the header views, then builds the menu data and adapter before updateProfileView,
     * which needs freeTrialItem and menuAdapter to be set; listeners are attached last.
     */
    private void bindViews(View rootView) {
        headImageView = rootView.findViewById(R.id.m_head_iv); // 用户头像图标
        nameTextView = rootView.findViewById(R.id.m_name_tv); // 用户名
        userIdTextView = rootView.findViewById(R.id.m_userinfo_tv); // 用户id
        vipTimeTextView = rootView.findViewById(R.id.m_viptime_tv); // vip到期时间
        menuListView = rootView.findViewById(R.id.m_type_lv); // 菜单列表View
        banTextView = rootView.findViewById(R.id.m_ban_iv);
        refreshVipTextView = rootView.findViewById(R.id.refresh_vip_tv); // 刷新会员
        buildMenuItems();
        menuAdapter = new TypeAdapter(getActivity()); // 菜单适配器
        menuAdapter.setTypes(menuItems); // 设置菜单项
        menuListView.setAdapter(menuAdapter); // 设置菜单项adapter
        updateProfileView(); // 更新个人信息
        //更新用户状态
        fetchUserStatus();
        bindClickListeners(rootView); // 绑定监听器
    }

    /**
     * 更新个人资料View
     */
    @SuppressLint("SetTextI18n")
    private void updateProfileView() {
        // Copies the user ID, session ID and device ID into SessionManager's config on every
        // refresh, falling back to Utils.getDeviceId when UserInfo has no device ID. Any exception
        // here is only logged, so the header update below still runs.
        try {
            SessionManager.getInstance().getConfig().setUserid(UserInfo.getInstance().userId); // 设置用户id
            SessionManager.getInstance().getConfig().setSid(UserInfo.getInstance().sessionId); // 设置会话id
            if (StringUtil.isEmpty(UserInfo.getInstance().deviceId)) {
                String deviceId = Utils.getDeviceId();
                SessionManager.getInstance().getConfig().setDeviceid(deviceId);
            } else {
                SessionManager.getInstance().getConfig().setDeviceid(UserInfo.getInstance().deviceId);
            }

        } catch (Exception e) {
            Logger.debug("MineFragment", e.getMessage());
        }
        // The logged-in branch fills in the header details; the else branch resets the header to
        // the login prompt and removes the free-trial item.
        if (UserInfo.getInstance().isValid()) { // 用户信息有效
            refreshVipTextView.setVisibility(View.VISIBLE); // 显示刷新会员
            // Updates the count text on the same object even when it is not in the list, so the
            // count is current if the item is added back below.
            freeTrialItem.text = CoinManager.getInstance().getCoinBalance() + "次"; // 免费试用次数
            if (menuItems.contains(freeTrialItem)) { // 菜单项包含试用次数
                menuAdapter.notifyDataSetChanged(); // 通知更新
            }
            // Starts the MiCommplatform login only on the channel compared here and only when that
            // SDK reports no login info; the result comes back through finishLoginProcess, with
            // this fragment passed as the listener.
            if ("xiaomi2".equals(AppConstants.appChannel) && MiCommplatform.getInstance().getLoginInfo() == null) { // 小米渠道且未登录小米账号
                try {
                    String uid = UserInfo.getInstance().userId;
                    MiCommplatform.getInstance().miLogin(getActivity(), this, 0, "app", uid); // 登录
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 设置用户名
            if (StringUtil.isNotEmpty(UserInfo.getInstance().name) && !UserInfo.getInstance().name.equals("null")) {
                nameTextView.setText(UserInfo.getInstance().name);
            } else if (StringUtil.isNotEmpty(UserInfo.getInstance().authName)) {
                nameTextView.setText(UserInfo.getInstance().authName);
            } else if (StringUtil.isNotEmpty(UserInfo.getInstance().telephone)) {
                nameTextView.setText(UserInfo.getInstance().telephone);
            }
            userIdTextView.setVisibility(View.VISIBLE); // 用户id
            userIdTextView.setText(String.format("ID：%s", UserInfo.getInstance().userId));

            // The ban banner and AppConstants.flagReady change only when BanManager has records.
            // State "1" shows the banner and sets the flag; any other state, or no entry for this
            // user, hides the banner and clears the flag. With no records at all, both keep their
            // last values.
            if (BanManager.getInstance().hasBanRecords()) {   //有封禁记录
                BanInfo banInfo = BanManager.getInstance().getBanInfo(UserInfo.getInstance().userId);

                if (banInfo != null) {

                    if (banInfo.state.equals("1")) {
                        AppConstants.flagReady = true;
                        banTextView.setVisibility(View.VISIBLE);
                    } else {
                        AppConstants.flagReady = false;
                        banTextView.setVisibility(View.GONE);
                    }


                } else {
                    AppConstants.flagReady = false;
                    banTextView.setVisibility(View.GONE);
                }

            }

            vipTimeTextView.setVisibility(View.VISIBLE); // 显示vip截至时间
            String photoUrl = UserInfo.getInstance().photo; // 头像
            // Loads the avatar only for a real URL; null, empty or the text "null" leave the
            // current image unchanged.
            if (photoUrl != null && !photoUrl.isEmpty() && !photoUrl.equals("null")) { // 有头像
                GlideRequestBuilder.of(getActivity()).reset().setModel(photoUrl).into(headImageView); // 根据url请求头像图片设置到图片组件
            }
            vipStatus = CommonSetting.instance().getVipStatus(); // 获取vip状态
            // An empty status is treated as non-VIP: the prompt text shows and the free-trial item
            // goes back to index 0 if it is missing.
            if (StringUtil.isEmpty(vipStatus)) {
                vipTimeTextView.setText("开通会员尊享高级特权");
                if (!menuItems.contains(freeTrialItem)) {
                    menuItems.add(0, freeTrialItem);
                    menuAdapter.notifyDataSetChanged();
                }
            } else if (vipStatus.equals("1")) {  // 是vip
                String endTime = CommonSetting.instance().getVipEndTime();
                // Requires at least 10 characters so that substring(0, 10) is valid; shorter or
                // empty end times leave the VIP text and the menu unchanged.
                if (!StringUtil.isEmpty(endTime) && endTime.length() > 9) {
                    // The first four characters are taken as the end year and compared with the
                    // current year, formatted from epoch seconds. A gap above 30 counts as
                    // lifetime: an end year 31 years ahead shows "终身会员", while one 30 years ahead
                    // shows the first ten characters as the expiry date.
                    int end_year = Integer.parseInt(endTime.substring(0, 4));
                    String currentDate = DateTimeUtils.formatUnixTime(System.currentTimeMillis() / 1000 + "", "yyyy");
                    int cur_year = Integer.parseInt(currentDate);
                    //说明是终身会员
                    if (end_year - cur_year > 30) {
                        vipTimeTextView.setText("终身会员");
                    } else {
                        vipTimeTextView.setText("会员到期时间:" + endTime.substring(0, 10));
                    }
                    // A VIP user with a valid end time loses the free-trial row.
                    if (menuItems.contains(freeTrialItem)) {
                        menuItems.remove(freeTrialItem);
                        menuAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Any status other than empty or "1" is handled the same way as an empty status.
                vipTimeTextView.setText("开通会员尊享高级特权");
                if (!menuItems.contains(freeTrialItem)) {
                    menuItems.add(0, freeTrialItem);
                    menuAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (menuItems.contains(freeTrialItem)) {
                menuItems.remove(freeTrialItem);
                menuAdapter.notifyDataSetChanged();
            }

            nameTextView.setText("请登录");
            userIdTextView.setVisibility(View.GONE);
            vipTimeTextView.setVisibility(View.GONE);
            banTextView.setVisibility(View.GONE);
            refreshVipTextView.setVisibility(View.GONE);
            // The logged-out state also resets the avatar to the default icon, which the logged-in
            // branch does not do.
            headImageView.setImageResource(R.mipmap.icon_head);
        }

    }

    /**
     * 绑定监听器
     */
    public void bindClickListeners(View rootView) {
        // Called once from bindViews after the views are cached; the method references route each
        // click to the private handlers above.
        menuListView.setOnItemClickListener(this::onMenuItemClick); // 菜单项点击
        rootView.findViewById(R.id.m_userinfo_ll).setOnClickListener(this::onUserInfoClick); // 点击用户信息
        rootView.findViewById(R.id.m_charge_fl).setOnClickListener(this::onChargeClick); // 点击充值
        rootView.findViewById(R.id.refresh_vip_tv).setOnClickListener(this::onRefreshVipClick);
    }

    @Override
    public void finishLoginProcess(int result, @Nullable MiAccountInfo mAccountInfo) {
        // Only the -3007 code stores anything: the account uid is saved through SPUtils when the
        // fragment's activity exists and is not finishing and the account info is non-null. Every
        // other code is only logged.
        switch (result) {
            case -3007: // 保存小米账号uid
                if (getActivity() != null && !getActivity().isFinishing() && mAccountInfo != null) {
                    SPUtils.put("xiaomi_uid", mAccountInfo.getUid()); // 用户id
                }
                break;
            case -4002: // 参数错误
                Logger.debug("MineFragment", "参数错误");
                break;
            default:
                Logger.debug("MineFragment", "返回码:" + result);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent view, so the root's layout attributes are not resolved against a
        // container.
        View rootView = inflater.inflate(R.layout.fragment_mine, null);
        // Registers once per view creation; onDestroyView unregisters, so each register is paired
        // with an unregister.
        RxBus.get().register(this);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages and the three-second hide runnable so that none of them run after
        // the fragment is destroyed.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Subscribe(
            tags = {
                    @Tag(value = "refresh")
            }
            , thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refresh) {
        // Each known type is posted with a one-second delay, and unknown types are ignored.
        // "userinfo" queues the login-complete message before the profile refresh with the same
        // delay, so the handler runs them in that order.
        String action = refresh.type;
        if (action.equals("userinfo")) {
            uiHandler.sendEmptyMessageDelayed(MSG_LOGIN_COMPLETE, 1000);
            uiHandler.sendEmptyMessageDelayed(MSG_REFRESH_USER_INFO, 1000);
        } else if (action.equals("logining")) {
            uiHandler.sendEmptyMessageDelayed(MSG_SHOW_LOGIN_LOADING, 1000);
        } else if (action.equals("login_complete")) {
            uiHandler.sendEmptyMessageDelayed(MSG_LOGIN_COMPLETE, 1000);
        } else if (action.equals("hide_logining")) {
            uiHandler.sendEmptyMessageDelayed(MSG_HIDE_LOGIN_LOADING, 1000);
        } else if (action.equals("personal_information")) {
            uiHandler.sendEmptyMessageDelayed(MSG_REFRESH_USER_INFO, 1000);
        }
    }
}
