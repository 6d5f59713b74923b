/*
 * Opens the VIP store under Robolectric and walks each purchase path through its chain of dialogs;
 * click() always acts on the newest one. Every path ends with the payment cancelled, so the server
 * keeps the order in WAIT_BUYER_PAY and the user stays non-VIP. open() waits until the product
 * grid shows the server's four items; when the server cannot be reached, the grid falls back to
 * three bundled items instead. setUp resets the server, signs out and clears the static
 * agreeChecked flag, so every test starts with the agreement unchecked and meets the agreement
 * dialog.
 */
package com.mibelix.input.mine;

import static com.mibelix.input.mine.MineSteps.app;
import static com.mibelix.input.mine.MineSteps.await;
import static com.mibelix.input.mine.MineSteps.replied;
import static com.mibelix.input.mine.MineSteps.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.mine.VipCenterActivity;
import com.mibelix.input.aiui.activity.mine.VipCenterStreamlineActivity;
import com.mibelix.input.manager.ChargeManager;
import com.mibelix.input.manager.UserInfo;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

import app.data.RefreshEvent;
import app.net.api.ApiConfig;
import server.BusinessServer;
import server.ServerState;

/** The VIP store lists the products (1041), and every payment path ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {

    private static BusinessServer server;

    @BeforeClass
    public static void startServer() {
        server = BusinessServer.shared();
    }

    @Before
    public void setUp() {
        server.reset();
        MineSteps.signOut();
        VipCenterActivity.agreeChecked = false;
    }

    @Test
    public void alipayPurchaseOfListedProductEndsUnpaid() {
        // Seeds a logged-in session locally without going through the login screens.
        MineSteps.signIn("10001", "sid-10001", "小明", "13800000001");
        VipCenterActivity vip = open();

        vip.findViewById(R.id.pay_gv).performClick();
        click(R.id.m_sure_tv);      // agreement
        click(R.id.m_alipay_ll);    // PayDialog
        click(R.id.positive);       // Alipay data notice
        // Waits for both the server's answer to "1144" and the app's cancellation toast, so the
        // order exists before it is read.
        await(() -> replied(server, "1144") && "支付已取消".equals(ShadowToast.getTextOfLatestToast()));

        // Because reset left no orders, index 0 is this purchase's order.
        ServerState.Order order = server.state().orders().get(0);
        assertEquals("10001", order.userid);
        assertEquals("WAIT_BUYER_PAY", order.status);
        // The server's user record and the app's ChargeManager must both still show no VIP.
        assertEquals("0", server.state().user("10001").vipStatus);
        assertFalse(ChargeManager.getInstance().isVip());
    }

    @Test
    public void guestPurchaseSignsInAsVisitorFirst() {
        VipCenterActivity vip = open();

        vip.findViewById(R.id.pay_gv).performClick();
        // With no session, buying first signs in as a visitor ("1212"). Only after that does the
        // agreement dialog appear, as the last assertion checks.
        await(() -> replied(server, "1212") && UserInfo.getInstance().isValid());

        assertEquals("VISITOR", server.state().user(UserInfo.userId).authtype);
        assertTrue(server.state().sessionsOf(UserInfo.userId).contains(UserInfo.sessionId));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.m_sure_tv) != null);
    }

    @Test
    public void exitOfferCouponPaysDiscountedFirstProductUnpaid() {
        MineSteps.signIn("10001", "sid-10001", "小明", "13800000001");
        VipCenterActivity vip = open();
        // the offer is the coupon 1076 brings, which shows nowhere until the back press
        await(() -> replied(server, "1076") && ReflectionHelpers.getField(vip, "coupon") != null);

        // The back press is what brings up the coupon offer. The store must stay open afterwards,
        // as the final assertion checks.
        vip.onBackPressed();
        click(R.id.m_use_iv);       // CouponDialog
        click(R.id.m_sure_tv);      // agreement
        click(R.id.m_wx_ll);        // PayDialog
        click(R.id.positive);       // WeChat data notice
        await(() -> replied(server, "1039") && "支付已取消".equals(ShadowToast.getTextOfLatestToast()));

        // The fee is sent as a string. "188" is the first product's price after this coupon.
        assertEquals("188", server.lastReceived("1039").param("fee"));
        assertEquals("WAIT_BUYER_PAY", server.state().orders().get(0).status);
        assertFalse(vip.isFinishing());
    }

    @Test
    public void shortStoreTakesACouponNoticeBeforeItsCouponLoaded() {
        // This is the shorter store screen. The test only waits for the product list ("1041"), not
        // for any coupon.
        VipCenterStreamlineActivity vip = Robolectric.buildActivity(VipCenterStreamlineActivity.class,
                new Intent(app(), VipCenterStreamlineActivity.class)).setup().get();
        await(() -> replied(server, "1041"));

        // an event the bus cannot deliver ends the app through RxJava's error handler
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // The handler is installed only around the post and cleared in finally. A delivery failure
        // is captured as a value instead of ending the run, and later tests get RxJava's default
        // handling back.
        RxJavaPlugins.setErrorHandler(crash::set);
        try {
            RxBus.get().post("refresh", new RefreshEvent("coupon_get"));
            settle(200);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertNull(crash.get());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void bundledProductsShownWhenListRequestFails() {
        // Starting and then stopping a fresh server gives an address that refuses connections, so
        // the product-list request fails quickly. The real address is restored in finally, so
        // later tests still reach the shared server.
        String biz = ApiConfig.bizUrl;
        BusinessServer gone = BusinessServer.start();
        gone.stop();
        ApiConfig.bizUrl = gone.bizUrl();
        try {
            VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class,
                    new Intent(app(), VipCenterActivity.class)).setup().get();
            GridView products = vip.findViewById(R.id.m_vip_gv);
            // Three is the size of the bundled list, one fewer than the four the server lists in
            // open().
            await(() -> products.getAdapter() != null && products.getAdapter().getCount() == 3);
        } finally {
            ApiConfig.bizUrl = biz;
        }
    }

    private static VipCenterActivity open() {
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class,
                new Intent(app(), VipCenterActivity.class)).setup().get();
        GridView products = vip.findViewById(R.id.m_vip_gv);
        // Waiting for exactly four, the server's product count, stops the bundled list of three
        // from passing for a loaded one.
        await(() -> products.getAdapter() != null && products.getAdapter().getCount() == 4);
        return vip;
    }

    private static void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks that the newest dialog is showing first. If an expected dialog never opened, the
        // test fails here instead of clicking a view in a dismissed dialog; the 200 ms afterwards
        // lets the next dialog open.
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        settle(200);
    }
}
