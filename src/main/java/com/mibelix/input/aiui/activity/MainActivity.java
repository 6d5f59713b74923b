/*
 * Main screen with four tabs in a ViewPager above a bottom bar. selectTab keeps currentIndex, the
 * tab colours and icons, and the pager page in step. Swipes, tab clicks, the "index" intent extra
 * and "HOME_INDEX" bus events all go through it. initView runs the startup steps in order: it
 * registers on RxBus, starts MiCommplatform for one channel only, clears coupon flags once a day,
 * reports launch and login, prepares directories and user data, and chooses the first tab. It may
 * then open the VIP screen, and it shows or removes the floating keyboard depending on overlay
 * permission. onResume repeats the version and overlay checks on every return to this screen, and
 * onDestroy undoes the bus registration.
 */
package com.mibelix.input.aiui.activity;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.mibelix.baseutils.utils.DateTimeUtils;
import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.input.AppConstants;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.main.UserSetActivity;
import com.mibelix.input.aiui.activity.mine.VipCenterStreamlineActivity;
import com.mibelix.input.aiui.adapter.PagerAdapter;
import com.mibelix.input.aiui.dialog.AppDialogs;
import com.mibelix.input.aiui.dialog.CommonTipsDialog;
import com.mibelix.input.aiui.fragment.CreateFragment;
import com.mibelix.input.aiui.fragment.MineFragment;
import com.mibelix.input.aiui.fragment.PersonalHomeFragment;
import com.mibelix.input.aiui.fragment.HomeLoveFragment;
import com.mibelix.input.manager.ChargeManager;
import com.mibelix.input.manager.VipManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.manager.AppUpdater;
import com.mibelix.input.manager.PayReporter;
import com.mibelix.input.utils.CommonSetting;
import com.mibelix.input.utils.PermissionUtils;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnAlertListener;
import com.xiaomi.gamecenter.appjoint.OnInitProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;

import org.json.JSONException;

import app.data.RefreshEvent;

import log.Logger;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements OnAlertListener {

    /**
     * A new instance is made in every onResume.
     */
    AppUpdater versionChecker;

    ViewPager viewPager;

    ImageView homeIcon;
    TextView homeText;
    ImageView charactersIcon;
    TextView charactersText;
    ImageView createIcon;
    TextView createText;

    ImageView mineIcon;
    TextView mineText;

    /**
     * The order added in initView sets the tab numbers: 0 home, 1 characters, 2 create, 3 mine.
     * selectTab, the "index" extra and the click handlers all use these numbers.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    PagerAdapter pagerAdapter;

    int currentIndex = 0; //当前选中的页码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        isVisible = true;
        // Subscribes onRefresh to "refresh" events. It must be paired with the unregister in
        // onDestroy, or the bus keeps a reference to the closed activity.
        RxBus.get().register(this); //注册
        initMiSdk();
        viewPager = findViewById(R.id.viewpager);
        homeIcon = findViewById(R.id.m_home_iv);
        homeText = findViewById(R.id.m_home_tv);
        charactersIcon = findViewById(R.id.m_characters_iv);
        charactersText = findViewById(R.id.m_characters_tv);
        createIcon = findViewById(R.id.m_create_iv);
        createText = findViewById(R.id.m_create_tv);
        mineIcon = findViewById(R.id.m_mine_iv);
        mineText = findViewById(R.id.m_mine_tv);


        fragments.add(new HomeLoveFragment());
        fragments.add(new PersonalHomeFragment());
        fragments.add(new CreateFragment());
        fragments.add(new MineFragment());

        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), 1);
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every fragment alive instead of rebuilding them on
        // swipes.
        viewPager.setOffscreenPageLimit(4);
        // Shows page 0 first. The real starting tab comes from the intent further down.
        viewPager.setCurrentItem(currentIndex);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar matched to swipes. The setCurrentItem call inside selectTab
                // targets the page already shown.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Compares the stored date with today's "yyyy-MM-dd" string, built from the current time
        // in seconds. When they differ, as on the first launch of a day or when nothing is stored,
        // the coupon flags are cleared and today is saved, so the clearing runs once per day.
        String oldTime = CommonSetting.instance().getIsTodayFirst();
        String newTime = DateTimeUtils.formatUnixTime(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");
        if (!newTime.equals(oldTime)) {//判断是否是今天第一次进入app,只清除一次
            SPUtils.put("ShowCoupou", false);
            SPUtils.put("vip_coupon", "");//清除优惠券

            CommonSetting.instance().setIsTodayFirst(newTime);
        }

        PayReporter.getInstance().reportLaunch(this);
        PayReporter.getInstance().reportLogin(this);
        initAppData();
        // A missing "index" extra gives tab 0.
        currentIndex = getIntent().getIntExtra("index", 0);
        selectTab(currentIndex);
        initClickListeners();
        // The VIP screen opens on top only when starting on tab 0 for a user who is not VIP.
        if (currentIndex == 0 && !ChargeManager.getInstance().isVip()) {
            startActivity(new Intent(this, VipCenterStreamlineActivity.class));
        }
        // Shows or removes the floating keyboard depending on overlay permission. onResume repeats
        // this, so a permission change made elsewhere takes effect when the user comes back.
        if (Settings.canDrawOverlays(this)) {
            BaseApplication.getInstance().showFloatKeyboard();
        } else {
            FloatWindow.destroy();
        }
    }

    /**
     * Static, so other code can read it without an instance. It is true from initView until
     * onDestroy.
     */
    public static boolean isVisible; //主界面是否已创建且未销毁


    /**
     * Runs only when the app channel is "xiaomi2". Init reports back through the callback, which
     * logs success only for code -2001. The SDK's own toasts and alert dialogs are turned off, so
     * its alerts reach onAlert and are only logged.
     */
    private void initMiSdk() {
        if (!"xiaomi2".equals(AppConstants.appChannel)) {
            return;
        }
        MiCommplatform.setApplication(BaseApplication.getInstance());
        MiAppInfo miAppInfo = new MiAppInfo();
        miAppInfo.setAppId("YOUR_MI_APP_ID");
        miAppInfo.setAppKey("YOUR_MI_APP_KEY");
        MiCommplatform.Init(this, miAppInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(int i, @NonNull String s) {
                if (i == -2001) {
                    Logger.debug("MainActivity", "初始化成功");
                } else {
                    Logger.debug("MainActivity", "初始化失败(请检查是否已配计费):" + s);
                }
            }
        });
        MiCommplatform.getInstance().setToastDisplay(false);
        MiCommplatform.getInstance().setAlertDialogDisplay(false);
        MiCommplatform.getInstance().setOnAlertListener(this);
    }

    /**
     * Always creates the cache directory, and creates the second directory only when
     * MANAGE_EXTERNAL_STORAGE is granted. If no gender is saved, it opens UserSetActivity. It also
     * runs again on the "init_sdcard" refresh event.
     */
    private void initAppData() {
        Utils.createCacheDirectory();
        if (PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            Utils.createDirectory();
        }
        UserInfo.getInstance();
        VipManager.getInstance().consumeForVip("", null);
        if (StringUtil.isEmpty(SPUtils.getGender())) {
            gotoUserSet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isVisible = false;
        RxBus.get().unregister(this);
        // Drops any pending posts on this handler so none run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private long lastBackPressTime = 0L;

    /**
     * Two back presses within 2000 ms close the screen. The first press, or a press after a longer
     * gap, only records the time and shows a toast. For example, presses at t and t+1500 finish
     * the screen, while a press at t+2500 shows the toast again.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();

        if (lastBackPressTime == 0 || currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
            ToastUtils.showToast(this, "再按一次退出程序");
        } else {
            finish();
        }
    }

    /**
     * When this instance receives a new intent, it switches to that intent's "index" tab (default
     * 0) and hides the keyboard.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        currentIndex = intent.getIntExtra("index", 0);
        selectTab(currentIndex);
        viewPager.setCurrentItem(currentIndex, false);
        hideKeyboardForActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Runs on every return to the screen. It makes a fresh AppUpdater, and when isUpdateRequired()
     * returns false it shows the invalid_version dialog, whose confirm ends the process.
     * checkUpdate(1) runs in both cases, and goLoginNoReturn and the overlay check follow.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        versionChecker = new AppUpdater(this);
        if (!versionChecker.isUpdateRequired()) {
            AppDialogs.showMessageWithListener(this, new CommonTipsDialog.OnTipsActionListener() {
                @Override
                public void onConfirm() {
                    System.exit(0);
                }

                @Override
                public void onCancel() {

                }
            }, getString(R.string.invalid_version));
        }
        versionChecker.checkUpdate(1);
        Utils.goLoginNoReturn(this);
        if (Settings.canDrawOverlays(this)) {
            BaseApplication.getInstance().showFloatKeyboard();
        } else {
            FloatWindow.destroy();
        }
    }

    /**
     * Handles "refresh" events on the main thread, choosing the action by type. Types not listed
     * are ignored.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent message) throws JSONException {
        String key = message.type;
        switch (key) {
            case "init_sdcard":
                initAppData();
                break;
            case "login":
                // Registration is reported only when UserInfo is flagged dirty. An empty app
                // channel is looked up first so the report carries a channel.
                if (UserInfo.getInstance().dirty) {
                    if (StringUtil.isEmpty(AppConstants.appChannel)) {
                        AppConstants.appChannel = Utils.getAppChannel();
                    }
                    PayReporter.getInstance().consumeRegister(this);
                }
                break;
            case "HOME_INDEX":
                // For this type, count holds the tab number.
                int index = message.count;
                selectTab(index);
                if (index == 1) {
                    // Tab 1 also sends "go_my_characters" with count 1 on the same tag. This
                    // activity gets that event too, but none of its cases matches it.
                    RefreshEvent refreshEvent = new RefreshEvent("go_my_characters");
                    refreshEvent.count = 1;
                    RxBus.get().post("refresh", refreshEvent);
                }
        }
    }


    /**
     * Created when the activity is constructed, on the main thread, so it runs its work on the
     * main looper.
     */
    Handler handler = new Handler();

    /**
     * Expects 0 to 3. A value outside that range leaves every tab grey, and ViewPager clamps the
     * page number. Every tab change goes through here so currentIndex, the bar and the pager never
     * drift apart.
     */
    private void selectTab(int position) {
        this.currentIndex = position;

        homeText.setTextColor(getResources().getColor(position == 0 ? R.color.txt_theme : R.color.txt_gray));
        homeIcon.setImageResource(position == 0 ? R.mipmap.icon_home_checked : R.mipmap.icon_home_unchecked);

        charactersText.setTextColor(getResources().getColor(position == 1 ? R.color.txt_theme : R.color.txt_gray));
        charactersIcon.setImageResource(position == 1 ? R.mipmap.icon_characters_checked : R.mipmap.icon_characters_unchecked);

        createText.setTextColor(getResources().getColor(position == 2 ? R.color.txt_theme : R.color.txt_gray));
        createIcon.setImageResource(position == 2 ? R.mipmap.icon_create_checked : R.mipmap.icon_create_unchecked);

        mineText.setTextColor(getResources().getColor(position == 3 ? R.color.txt_theme : R.color.txt_gray));
        mineIcon.setImageResource(position == 3 ? R.mipmap.icon_mine_checked : R.mipmap.icon_mine_unchecked);

        viewPager.setCurrentItem(currentIndex, false);
    }

    @Override
    public void onAlert(int type, @NonNull String message, @NonNull String detailMsg) {
        // Adds the detail message after "|" only when it is not empty.
        Logger.debug("MainActivity", "返回代码:" + type + "\n返回信息:" + message + (TextUtils.isEmpty(detailMsg) ? "" : "|" + detailMsg));
    }

    private void onHomeClick(View view) {
        selectTab(0);
    }

    private void onMineClick(View view) {
        selectTab(3);
    }

    private void onCreateClick(View view) {
        selectTab(2);
    }

    private void onCharactersClick(View view) {
        selectTab(1);
    }

    private void gotoUserSet(){
        startActivity(new Intent(this, UserSetActivity.class));
    }

    /**
     * Each bottom-bar item jumps to its fixed tab number. This must run after the layout is set so
     * the views exist.
     */
    public void initClickListeners() {
        findViewById(R.id.m_home_ll).setOnClickListener(view -> onHomeClick(view));
        findViewById(R.id.m_characters_ll).setOnClickListener(view -> onCharactersClick(view));
        findViewById(R.id.m_create_ll).setOnClickListener(view -> onCreateClick(view));
        findViewById(R.id.m_mine_ll).setOnClickListener(view -> onMineClick(view));
    }
}
