/*
 * Checks the script, talk-record and course screens against the shared BusinessServer, reusing
 * AiChatTest's signIn, settle and context. startShared also sets AiChatTest's server field, which
 * signIn reads, and the server is reset before each test. Each test builds an activity and polls
 * with settleUntil until its list or web view has filled from the server's 1146, 1147 or 1192
 * answers. It then checks the rows, the request parameters and the next started activity. Whether
 * the VIP upsell shows follows the user's VIP state as synced at sign-in.
 */
package com.mibelix.input.aiui;

import static com.mibelix.input.aiui.AiChatTest.context;
import static com.mibelix.input.aiui.AiChatTest.settle;
import static com.mibelix.input.aiui.AiChatTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.aiui.activity.RelationshipCourseActivity;
import com.mibelix.input.aiui.activity.RelationshipCourseInfoActivity;
import com.mibelix.input.aiui.activity.RusticLoveActivity;
import com.mibelix.input.aiui.activity.main.TalkRecordActivity;
import com.mibelix.input.aiui.activity.mine.VipCenterActivity;
import com.mibelix.input.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BusinessServer;
import server.Received;

/** Scripts, courses and talk records, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    private static BusinessServer server;

    @BeforeClass
    public static void startServer() {
        // Going through startShared also sets AiChatTest.server, which signIn and the other reused
        // helpers read.
        server = AiChatTest.startShared();
    }

    @Before
    public void setUp() {
        server.reset();
    }

    /** The script stages (1146) show with their words; a word opens its talk records. */
    @Test
    public void scriptStagesShowAndWordOpensTalkRecords() {
        RusticLoveActivity scripts = Robolectric.buildActivity(RusticLoveActivity.class).setup().get();
        RecyclerView stages = scripts.findViewById(R.id.chatScriptRv);
        // Waits for an adapter with all three stages and a laid-out first holder, since
        // findViewHolderForAdapterPosition returns null until layout.
        settleUntil(() -> stages.getAdapter() != null && stages.getAdapter().getItemCount() == 3
                && stages.findViewHolderForAdapterPosition(0) != null);
        assertEquals(3, stages.getAdapter().getItemCount());
        View first = stages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("相识期", ((TextView) first.findViewById(R.id.m_stage_title_tv)).getText().toString());
        RecyclerView words = first.findViewById(R.id.m_rustic_love_word_rv);
        // The first stage's nested word list is read through its own first laid-out holder.
        View word = words.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("开场白", ((TextView) word.findViewById(R.id.content_tv)).getText().toString());

        word.performClick();
        Intent next = shadowOf(scripts).getNextStartedActivity();
        assertEquals(TalkRecordActivity.class.getName(), next.getComponent().getClassName());
        // The word passes its category id and name as extras; the talk-record tests below open
        // TalkRecordActivity with the same pair.
        assertEquals("11", next.getStringExtra("TALK_RECORD_ID"));
        assertEquals("开场白", next.getStringExtra("TALK_RECORD_NAME"));
    }

    /** A category's records (1147): two on the first page with the upsell for non-VIP; a keyword search is sent and kept. */
    @Test
    public void talkRecordsShowFirstPageThenKeywordSearch() throws Exception {
        signIn("10001", "sid-10001");
        TalkRecordActivity records = Robolectric.buildActivity(TalkRecordActivity.class, new Intent(context(), TalkRecordActivity.class)
                .putExtra("TALK_RECORD_ID", "11").putExtra("TALK_RECORD_NAME", "开场白")).setup().get();
        GridView grid = records.findViewById(R.id.m_talk_record_gv);
        // A non-VIP user gets two records plus the see-more upsell, and both must hold before the
        // asserts.
        settleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2
                && records.findViewById(R.id.see_more_replies_cl).getVisibility() == View.VISIBLE);
        // The first load asks for page "1" of category "11".
        assertEquals("11", server.lastReceived("1147").param("category_id"));
        assertEquals("1", server.lastReceived("1147").param("page"));
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, records.findViewById(R.id.see_more_replies_cl).getVisibility());

        // Clearing the received list keeps lastReceived("1147") null until the search request
        // arrives, so the wait below cannot match the first load.
        server.clearReceived();
        ((TextView) records.findViewById(R.id.search_et)).setText("咖啡");
        records.findViewById(R.id.search_tv).performClick();
        settleUntil(() -> server.lastReceived("1147") != null && grid.getAdapter().getCount() == 1);
        assertEquals("咖啡", server.lastReceived("1147").param("keyword"));
        assertEquals(1, grid.getAdapter().getCount());
        // getView with no convertView inflates a fresh row for position 0, from which the title is
        // read.
        TextView title = grid.getAdapter().getView(0, null, grid).findViewById(R.id.m_talk_title_tv);
        assertEquals("咖啡店搭讪", title.getText().toString());
        // The keyword is kept in search_history as a JSON array.
        assertEquals("[\"咖啡\"]", SPUtils.get("search_history", "[]"));
    }

    /** A VIP user sees the whole first page of records, without the upsell. */
    @Test
    public void talkRecordsShowAVipUserTheWholeFirstPage() throws Exception {
        SessionSupport.vip("10002");
        signIn("10002", "sid-10002");
        TalkRecordActivity records = Robolectric.buildActivity(TalkRecordActivity.class, new Intent(context(), TalkRecordActivity.class)
                .putExtra("TALK_RECORD_ID", "11").putExtra("TALK_RECORD_NAME", "开场白")).setup().get();
        GridView grid = records.findViewById(R.id.m_talk_record_gv);
        // Three records and no upsell show that a VIP user's first page is not cut to two.
        SessionSupport.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertEquals(View.GONE, records.findViewById(R.id.see_more_replies_cl).getVisibility());
    }

    /** The course list (1192 list) opens a course's detail (1192 detail) whose HTML loads; a non-VIP sees the overlay that leads to the VIP store. */
    @Test
    public void courseListOpensDetailBehindVipOverlay() throws Exception {
        signIn("10001", "sid-10001");
        RelationshipCourseActivity list = Robolectric.buildActivity(RelationshipCourseActivity.class).setup().get();
        RecyclerView courses = list.findViewById(R.id.records_list);
        settleUntil(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 5
                && courses.findViewHolderForAdapterPosition(0) != null);
        assertEquals(5, courses.getAdapter().getItemCount());
        View first = courses.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第一次约会的五个要点", ((TextView) first.findViewById(R.id.nameTv)).getText().toString());
        first.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(RelationshipCourseInfoActivity.class.getName(), detail.getComponent().getClassName());

        // Cleared before the detail opens, so the awaited 1192 is the detail request and not the
        // list one.
        server.clearReceived();
        RelationshipCourseInfoActivity info = Robolectric.buildActivity(RelationshipCourseInfoActivity.class, detail).setup().get();
        WebView web = info.findViewById(R.id.web_view);
        // The HTML is loaded through loadDataWithBaseURL, which Robolectric's WebView shadow
        // records.
        settleUntil(() -> server.lastReceived("1192") != null && shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("detail", server.lastReceived("1192").param("action_type"));
        assertEquals("1", server.lastReceived("1192").param("id"));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>第一次约会，准时、整洁、多倾听。</p>"));
        View overlay = info.findViewById(R.id.open_vip_iv);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        SessionSupport.vip("10002");
        signIn("10002", "sid-10002");
        // The same detail Intent is opened for a VIP user, and the overlay is checked straight
        // after setup, with no wait.
        RelationshipCourseInfoActivity vip = Robolectric.buildActivity(RelationshipCourseInfoActivity.class, detail).setup().get();
        assertEquals(View.GONE, vip.findViewById(R.id.open_vip_iv).getVisibility());
    }

    static void settleUntil(java.util.function.BooleanSupplier done) {
        // Unlike SessionSupport.await, this gives up after 8 s of real time without failing,
        // leaving the asserts that follow to report what is missing.
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(20);
        }
    }
}
