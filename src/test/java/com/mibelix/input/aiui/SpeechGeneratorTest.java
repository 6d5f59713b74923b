/*
 * Walks the speech generator from its tabbed category pages to a streamed reply, under Robolectric
 * and against the shared server from AiChatTest. Each test signs in, builds the tab screen, waits
 * for the first page's list to bind and clicks a row. It then builds the generator from the exact
 * intent that click started. The first test checks the request sent, the last chat row and the
 * encrypted history kept under chat_data2. The second test passes the intent through a Parcel to
 * check that the chosen item survives being written and read back.
 */
package com.mibelix.input.aiui;

import static com.mibelix.input.aiui.AiChatTest.signIn;
import static com.mibelix.input.aiui.ContentScreensTest.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.SpeechGeneratorActivity2;
import com.mibelix.input.aiui.activity.SpeechGeneratorTabActivity;
import com.mibelix.input.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BusinessServer;
import server.Received;

/** The speech generator, from the category pages to the streamed reply (1009, prompt 11374). */
@RunWith(RobolectricTestRunner.class)
public class SpeechGeneratorTest {

    /**
     * Shared across tests through AiChatTest.startShared; its received log and state are reset
     * before each test, so lastReceived sees only this test's calls.
     */
    private static BusinessServer server;

    @BeforeClass
    public static void startServer() {
        server = AiChatTest.startShared();
    }

    @Before
    public void setUp() throws Exception {
        server.reset();
        AiChatTest.freshClickClock();
    }

    /** A speech picked on its category page opens the generator, whose apply streams the reply for it; the exchange is kept. */
    @Test
    public void pickedSpeechStreamsReplyKeptInHistory() throws Exception {
        signIn("10001", "sid-10001");
        SpeechGeneratorTabActivity tabs = Robolectric.buildActivity(SpeechGeneratorTabActivity.class).setup().get();
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        // The pager and its list bind lazily, so settleUntil pumps until page 0 exists and row 0
        // has a view holder; clicking any earlier would hit a null holder.
        settleUntil(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)
                .findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0) != null);
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView speeches = pager.getChildAt(0).findViewById(R.id.recycler_view);
        View first = speeches.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第一次表白", ((TextView) first.findViewById(R.id.name_tv)).getText().toString());
        first.performClick();
        // The click only records the started intent, so the next screen is built from it and gets
        // exactly the extras the tab screen put.
        Intent picked = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SpeechGeneratorActivity2.class.getName(), picked.getComponent().getClassName());

        SpeechGeneratorActivity2 generator = Robolectric.buildActivity(SpeechGeneratorActivity2.class, picked).setup().get();
        RecyclerView styles = generator.findViewById(R.id.recycler_view);
        // Waiting for the style list's adapter means the generator has loaded its options before
        // apply is pressed.
        settleUntil(() -> styles.getAdapter() != null);
        generator.findViewById(R.id.apply_tv).performClick();
        String answer = "关于「第一次表白」：先真诚地说出你的想法，再耐心听听对方的感受。";
        RecyclerView chat = generator.findViewById(R.id.chat_rv);
        // The reply streams in, so both the last visible row and the saved history are polled
        // until each holds the full answer; checking only the row could pass before the exchange
        // is saved.
        settleUntil(() -> answer.equals(AiChatTest.lastRowText(chat))
                && SPUtils.getDecryption("chat_data2", SpeechGeneratorActivity2.TITLE_TEXT, "[]").contains(answer));
        Received asked = server.lastReceived("1009");
        assertEquals("11374", asked.param("promptId"));
        // The conditions carry both the picked item as type and its category as scene, which shows
        // the generator read them from the picked speech.
        JSONObject conditions = asked.param.getJSONObject("conditionsMap");
        assertEquals("第一次表白", conditions.getString("type"));
        assertEquals("表白", conditions.getString("scene"));
        // The last adapter position is the reply row once the exchange has been appended.
        View last = chat.findViewHolderForAdapterPosition(chat.getAdapter().getItemCount() - 1).itemView;
        assertEquals(answer, ((TextView) last.findViewById(R.id.content_tv)).getText().toString());
        String saved = SPUtils.getDecryption("chat_data2", SpeechGeneratorActivity2.TITLE_TEXT, "[]");
        assertTrue(saved, saved.contains("第一次表白") && saved.contains(answer));
    }

    /** A speech other than the first, handed over parcelled as Android hands it, is the one the generator selects. */
    @Test
    public void pickedSpeechStaysSelectedAcrossTheParcel() throws Exception {
        signIn("10001", "sid-10001");
        SpeechGeneratorTabActivity tabs = Robolectric.buildActivity(SpeechGeneratorTabActivity.class).setup().get();
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        settleUntil(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)
                .findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1) != null);
        RecyclerView speeches = pager.getChildAt(0).findViewById(R.id.recycler_view);
        speeches.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Writing the intent to a Parcel and reading it back rebuilds its extras from their
        // parcelled form, as happens when Android delivers it; a Parcelable that loses fields
        // would show up below as the wrong item selected.
        Parcel parcel = Parcel.obtain();
        shadowOf(tabs).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent picked = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        SpeechGeneratorActivity2 generator = Robolectric.buildActivity(SpeechGeneratorActivity2.class, picked).setup().get();
        RecyclerView styles = generator.findViewById(R.id.recycler_view);
        // The wait is for row 1 to be marked selected and not merely bound, since the selection
        // state may be set after the row first binds.
        settleUntil(() -> styles.findViewHolderForAdapterPosition(1) != null
                && styles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name_tv).isSelected());
        TextView first = styles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_tv);
        TextView second = styles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name_tv);
        assertEquals("纪念日表白", second.getText().toString());
        assertTrue(second.isSelected());
        // Only the picked item is selected, so a screen that always selects row 0 fails here.
        assertFalse(first.isSelected());
    }
}
