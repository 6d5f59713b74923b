/*
 * Exercises the auto-renew list screen against the shared server. openList() resets the server,
 * signs in the second seed user and waits until the monthly row appears. cancelMonthly() taps that
 * row's action and confirms the dialog. Each row's type_tv works both as the action button and as
 * the status label, and action() reads it by row title. One test checks that the cancelled row
 * turns to 已失效; the other empties the server's agreements mid-flow to check that a reload
 * returning nothing removes the row.
 */
package com.mibelix.input.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import server.BusinessServer;
import server.ServerState;

/** The auto-renew list (1210) and cancelling a subscription of it (1211). */
@RunWith(RobolectricTestRunner.class)
public class AliSubscribeVBActivityTest {

    private static BusinessServer server;

    @BeforeClass
    public static void startServer() {
        server = BusinessServer.shared();
    }

    private static String action(RecyclerView list, String title) {
        View row = SessionSupport.rowWithText(list, title);
        // Returns the type_tv text of the row found by its title, for example 取消订阅 for an active
        // subscription and 已失效 for an ended one.
        return String.valueOf(((TextView) row.findViewById(R.id.type_tv)).getText());
    }

    /** Seed user 10002's auto-renew list, once it shows the monthly subscription. */
    private static RecyclerView openList() {
        // Resetting first stops a cancel from one test from leaving the next test with the monthly
        // subscription already ended.
        server.reset();
        SessionSupport.signIn("13800000002");
        AliSubscribeVBActivity activity = Robolectric.buildActivity(AliSubscribeVBActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AliSubscribeVBActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SessionSupport.await(() -> SessionSupport.withText(list, "月卡会员自动续费") != null);
        return list;
    }

    /** Taps 取消订阅 on the monthly subscription and confirms. */
    private static void cancelMonthly(RecyclerView list) {
        SessionSupport.rowWithText(list, "月卡会员自动续费").findViewById(R.id.type_tv).performClick();
        // Settling lets the confirmation dialog show, so getLatestDialog finds it and the 确定
        // button can be looked up by its text.
        SessionSupport.settle(100);
        TextView confirm = SessionSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNotNull(confirm);
        confirm.performClick();
    }

    @Test
    public void anActiveSubscriptionIsCancelledAndShownExpired() {
        RecyclerView list = openList();
        assertEquals("取消订阅", action(list, "月卡会员自动续费"));
        assertEquals("已失效", action(list, "周卡会员自动续费"));

        cancelMonthly(list);
        SessionSupport.await(() -> "已失效".equals(action(list, "月卡会员自动续费")));

        // The cancel names the monthly subscription by its signid, and the server then stores
        // status 0 on the first agreement of user 10002.
        assertEquals("S2001", server.lastReceived("1211").param("signid"));
        assertEquals("0", server.state().agreements("10002").get(0).optString("status"));
    }

    @Test
    public void aListThatComesBackEmptyAfterACancelShowsNoRow() throws Exception {
        RecyclerView list = openList();

        cancelMonthly(list);
        // The cancel is answered; before the app reloads, the server stops listing the user's
        // agreements, as a server that drops ended ones would.
        assertNotNull(server.awaitReceived("1211", 10000));
        // The private agreements list is cleared by reflection only after awaitReceived, so the
        // cancel is handled against the full list and only the reload sees none.
        Field agreements = ServerState.class.getDeclaredField("agreements");
        agreements.setAccessible(true);
        ((List<?>) agreements.get(server.state())).clear();
        // Counting the loads before waiting ensures the empty result comes from a new 1210 request
        // and not from the row merely being gone.
        int loads = server.received("1210").size();
        SessionSupport.await(() -> server.received("1210").size() > loads
                && SessionSupport.withText(list, "月卡会员自动续费") == null);
    }
}
