/*
 * Opens MainActivity on tab 3 for a signed-in user and reads the Mine fragment's views from the
 * window's root view. The tests check the profile, trial and VIP texts for an ordinary user and
 * for a VIP user, open the bills screen through the menu list, and check that refreshing the VIP
 * state sends 1117 at most once in a ten-second window.
 */
package com.mibelix.input.aiui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.aiui.activity.MainActivity;
import com.mibelix.input.aiui.activity.mine.BillsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BusinessServer;

/** The Mine tab (MineFragment) inside MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private BusinessServer server;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() {
        BusinessServer.shared();
    }

    private View openAs(String phone) throws Exception {
        server = MainTabs.freshInstall();
        SessionSupport.signIn(phone);
        activity = MainTabs.open(3);
        // Lookups go through the root view so that they search the whole window, not just the
        // list.
        return activity.findViewById(R.id.m_type_lv).getRootView();
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void showsTheSignedInUsersProfileCoinsAndVipStateAndOpensBills() throws Exception {
        View root = openAs("13800000001");

        assertEquals("小明", text(root, R.id.m_name_tv));
        assertEquals("ID：10001", text(root, R.id.m_userinfo_tv));
        assertEquals("开通会员尊享高级特权", text(root, R.id.m_viptime_tv));
        TextView trial = SessionSupport.withText(root, "免费试用");
        assertNotNull(trial);
        // The trial count is looked for next to the trial label, inside the label's parent.
        assertNotNull(SessionSupport.withText((View) trial.getParent(), "5次"));

        ListView menu = root.findViewById(R.id.m_type_lv);
        View row = SessionSupport.withText(menu, "订单记录");
        // withText returns the text view inside the row; climbing up to the ListView's direct
        // child gives the row whose position the list knows.
        while (row.getParent() != menu) {
            row = (View) row.getParent();
        }
        int position = menu.getPositionForView(row);
        // performItemClick invokes the list's item click listener the same way a tap on that row
        // would.
        menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aVipUserSeesLifetimeMembershipAndNoTrialRow() throws Exception {
        server = MainTabs.freshInstall();
        // User 10002 is marked as VIP on the server before signing in, so the sign-in already sees
        // that state.
        SessionSupport.vip("10002");
        SessionSupport.signIn("13800000002");
        View root = MainTabs.open(3).findViewById(R.id.m_type_lv).getRootView();

        assertEquals("终身会员", text(root, R.id.m_viptime_tv));
        assertNull(SessionSupport.withText(root, "免费试用"));
    }

    @Test
    public void refreshVipAsksTheServerOnceUntilTenSecondsHavePassed() throws Exception {
        View root = openAs("13800000002");
        View refresh = root.findViewById(R.id.refresh_vip_tv);
        // Counting starts here because opening the tab may already have sent 1117.
        int before = server.received("1117").size();

        MainTabs.tap(refresh);
        SessionSupport.await(() -> server.received("1117").size() == before + 1);
        // Five seconds after the first refresh, the second tap is still inside the ten-second
        // window and sends nothing.
        SessionSupport.settle(5000);
        MainTabs.tap(refresh);
        SessionSupport.settle(1000);
        assertEquals(before + 1, server.received("1117").size());

        // With the tap settles included, about 11.4 s have now passed since the first refresh (0.2
        // + 5 + 0.2 + 1 + 5), which is past ten seconds, so the third tap sends again.
        SessionSupport.settle(5000);
        MainTabs.tap(refresh);
        SessionSupport.await(() -> server.received("1117").size() == before + 2);
    }
}
