/*
 * Tests the home screen in the state the guide leaves. afterGuide resets the shared server, pauses
 * frames, stores the guide answers and a signed-in session, then clears the server's request log.
 * open starts MainActivity with an index extra and lets it settle; the tests read the pager,
 * received requests, dialogs and the overlay window. cleanUp removes the float window, logs out
 * and nulls ConfigManager's instance field, so the next test builds a fresh one.
 */
package com.mibelix.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.aiui.activity.MainActivity;
import com.mibelix.input.aiui.activity.main.ShowInputMethodPickerActivity;
import com.mibelix.input.aiui.activity.mine.VipCenterStreamlineActivity;
import com.mibelix.input.aiui.adapter.PagerAdapter;
import com.mibelix.input.aiui.fragment.CreateFragment;
import com.mibelix.input.aiui.fragment.HomeLoveFragment;
import com.mibelix.input.aiui.fragment.MineFragment;
import com.mibelix.input.aiui.fragment.PersonalHomeFragment;
import com.mibelix.input.manager.ChargeManager;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.utils.CommonSetting;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.Utils;
import com.yhao.floatwindow.FloatWindow;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.data.RefreshEvent;
import app.net.api.ApiConfig;
import server.BusinessServer;
import server.Received;

/** The home shell as the guide leaves it: four tabs, the "index" extra, VIP sync, version gate, float ball. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Started once for the class and shared by all its tests, so afterGuide resets it before each
     * one.
     */
    private static BusinessServer server;

    @BeforeClass
    public static void startServer() {
        server = BusinessServer.shared();
    }

    @Before
    public void afterGuide() {
        server.reset();
        // A phone has shared storage (MainActivity checks all-files access against it); the home
        // tab's endless animations would keep idle() drawing frames forever, so frames run only as
        // the clock is moved.
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowChoreographer.setPaused(true);
        SPUtils.put("SP_KEY_SEX", "女");
        SPUtils.put("GUIDE", "1");
        SessionSupport.vip("10002");
        SessionSupport.signIn("13800000002");
        // The local VIP status starts at -1, so isVip turning true in the first test has to come
        // from the sync.
        CommonSetting.instance().setVipStatus("-1");
        // Drops any requests made by the setup steps above, so awaitReceived sees only those sent
        // after this point.
        server.clearReceived();
    }

    @After
    public void cleanUp() throws Exception {
        FloatWindow.destroy();
        UserInfo.getInstance().logout(ApplicationProvider.getApplicationContext());
        // the next test starts from the config defaults, as before any fetch
        Field config = ConfigManager.class.getDeclaredField("instance");
        // Passing null as the target requires instance to be a static field.
        config.setAccessible(true);
        config.set(null, null);
    }

    private static MainActivity open(int index) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class).putExtra("index", index);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        SessionSupport.settle(200);
        return main;
    }

    @Test
    public void startShowsFourTabsSelectsIndexSyncsVipAndResetsDailyCoupon() throws Exception {
        // Stored before start; the test expects start-up to clear it.
        SPUtils.put("vip_coupon", "C001");
        MainActivity main = open(2);

        ViewPager pager = main.findViewById(R.id.viewpager);
        PagerAdapter tabs = (PagerAdapter) pager.getAdapter();
        assertEquals(4, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof HomeLoveFragment && tabs.getItem(1) instanceof PersonalHomeFragment
                && tabs.getItem(2) instanceof CreateFragment && tabs.getItem(3) instanceof MineFragment);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("", SPUtils.get("vip_coupon", ""));

        // Waits up to 5000 ms for a request recorded under 1117 and checks it carries userid
        // 10002, the id given to SessionSupport.vip.
        Received sync = server.awaitReceived("1117", 5000);
        assertEquals("10002", sync.userid);
        SessionSupport.await(() -> ChargeManager.getInstance().isVip());
    }

    @Test
    public void homeTabOffersVipToNonVipThenTabBarAndHomeIndexEventSwitchTabs() {
        MainActivity main = open(0);
        // Opening at index 0 while the local VIP status is -1 is expected to start the VIP offer
        // screen at once.
        Intent offer = shadowOf(main).getNextStartedActivity();
        assertEquals(VipCenterStreamlineActivity.class.getName(), offer.getComponent().getClassName());
        ViewPager pager = main.findViewById(R.id.viewpager);

        main.findViewById(R.id.m_mine_ll).performClick();
        assertEquals(3, pager.getCurrentItem());
        RefreshEvent toTab = new RefreshEvent("HOME_INDEX");
        toTab.count = 1;
        // A HOME_INDEX event on the refresh tag with count 1 should move the pager to tab 1.
        RxBus.get().post("refresh", toTab);
        SessionSupport.settle(100);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void newerVersionInRemoteConfigShowsUpdateDialog() throws Exception {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        // newVersionCode is set one above the app's own, e.g. 43 when the app's version code is
        // 42.
        seed.getJSONObject("config").put("newVersionCode", String.valueOf(Utils.getVersionCode() + 1));
        BusinessServer newer = BusinessServer.start(seed.toString());
        String bizUrl = ApiConfig.bizUrl;
        // bizUrl is a static the whole app reads, so it points at the newer server only while the
        // config is fetched, and finally restores it even if the wait fails.
        ApiConfig.bizUrl = newer.bizUrl();
        // A one-element array, because the lambda cannot assign a local variable.
        boolean[] fetched = {false};
        try {
            ConfigManager.getInstance().fetchRemoteConfig(() -> fetched[0] = true);
            SessionSupport.await(() -> fetched[0]);
        } finally {
            ApiConfig.bizUrl = bizUrl;
            newer.stop();
        }

        // The fetched config stays in ConfigManager's instance, so the screen opened now sees the
        // newer version even though that server has stopped.
        open(2);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertNotNull(update.findViewById(R.id.update));
    }

    @Test
    public void floatBallShownWithOverlayPermissionOpensKeyboardPicker() {
        // The ball is expected to show only once overlay permission is granted.
        ShadowSettings.setCanDrawOverlays(true);
        open(2);

        assertTrue(FloatWindow.get().isShowing());
        WindowManager windows = BaseApplication.getInstance().getSystemService(WindowManager.class);
        View ball = null;
        // Keeps the last view added as TYPE_APPLICATION_OVERLAY and skips other windows, such as
        // the activity's own.
        for (View view : ((ShadowWindowManagerImpl) shadowOf(windows)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                ball = view;
            }
        }
        ball.performClick();
        // The picker is started from the Application context, so its intent is read from the
        // application's shadow rather than the activity's.
        Intent picker = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        assertEquals(ShowInputMethodPickerActivity.class.getName(), picker.getComponent().getClassName());
    }
}
