/*
 * Tests MainActivity's first tab, which on load sends commands 1185, 1146, 1192 and 1193 and fills
 * two lists and two Room tables from the replies. open() waits until all four have been answered.
 * The first test then waits for the lists and the database to reach their expected counts before
 * asserting anything. The second test checks that tiles needing an account send a signed-out user
 * to PreLoginActivity.
 */
package com.mibelix.input.aiui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.aiui.activity.MainActivity;
import com.mibelix.input.aiui.activity.main.ChatActivity;
import com.mibelix.input.aiui.activity.mine.PreLoginActivity;
import com.mibelix.input.db.AppDatabase;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BusinessServer;

/** The Love tab (HomeLoveFragment), MainActivity's first tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoveFragmentTest {

    private BusinessServer server;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() {
        BusinessServer.shared();
    }

    private void open(boolean signedIn) throws Exception {
        server = MainTabs.freshInstall();
        if (signedIn) {
            SessionSupport.signIn("13800000001");
        }
        activity = MainTabs.open(0);
        // Only requests that have a reply count, so a request that was sent but not yet answered
        // keeps the wait going.
        SessionSupport.await(() -> answered("1185") && answered("1146") && answered("1192") && answered("1193"));
    }

    private boolean answered(String cmd) {
        // True once any request with this command has a non-null reply.
        return server.received(cmd).stream().anyMatch(r -> r.reply != null);
    }

    /** The rows of the list, 0 before the list has its adapter. */
    private int shown(int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        // A list without an adapter counts as 0, so the wait can poll before the fragment binds
        // the list.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void loadsToolsScriptsCoursesAndPersonasAndOpensAToolFromItsTile() throws Exception {
        open(true);
        HomeLoveFragment home = FragmentManager.findFragment(activity.findViewById(R.id.loveSkillsIv));
        // a tile opens its tool only once the tools have reached the tab
        SessionSupport.await(() -> shown(R.id.chatScriptRv) == 2 && shown(R.id.loveExampleRv) == 4 && home.getToolsList() != null
                && MainTabs.awaitValue(AppDatabase.getHistoryDao().getAllTypes()).size() == 3
                && MainTabs.awaitValue(AppDatabase.getPersonalDao().getTablesBySystemAndSex("0", "男")).size() == 8);

        // The tools request names what it asks for in its content parameter.
        assertEquals("lovejpCats", server.lastReceived("1185").param("content"));
        assertEquals(2, shown(R.id.chatScriptRv));
        assertEquals(4, shown(R.id.loveExampleRv));
        assertEquals(3, MainTabs.awaitValue(AppDatabase.getHistoryDao().getAllTypes()).size());
        assertEquals(8, MainTabs.awaitValue(AppDatabase.getPersonalDao().getTablesBySystemAndSex("0", "男")).size());

        MainTabs.tap(activity.findViewById(R.id.loveSkillsIv));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("恋爱技巧", started.getStringExtra("TITLE"));
    }

    @Test
    public void tilesThatNeedAnAccountSendASignedOutUserToSignIn() throws Exception {
        open(false);

        // Each tile is tapped in turn, and because getNextStartedActivity pops the intent, each
        // pass sees only the start caused by its own tap.
        for (int tile : new int[]{R.id.myKeyboardIv, R.id.moreChatScriptTv, R.id.vipIv, R.id.moreLoveExampleTv}) {
            MainTabs.tap(activity.findViewById(tile));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(PreLoginActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
