/*
 * Drives CustomPersonnelActivity under Robolectric to check how personas are created. Before each
 * test it resets the shared server, signs a user in and seeds one persona row with
 * default_order_num 5. fill() and create() type a name, pick the first job tag and tap the
 * right-hand button. Assertions read rows back through stored() and named(), which watch the DAO's
 * LiveData, and read the server's last 1011 request.
 */
package com.mibelix.input.mine;

import static com.mibelix.input.mine.MineSteps.app;
import static com.mibelix.input.mine.MineSteps.await;
import static com.mibelix.input.mine.MineSteps.replied;
import static com.mibelix.input.mine.MineSteps.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.main.CustomPersonnelActivity;
import com.mibelix.input.db.AppDatabase;
import com.mibelix.input.network.bean.PersonalTable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.BusinessServer;

/** A custom persona passes the sensitivity check (1011) and is inserted into Room. */
@RunWith(RobolectricTestRunner.class)
public class CustomPersonnelTest {

    /**
     * Created once for the class and reset before every test, so lastReceived only sees requests
     * from the current test.
     */
    private static BusinessServer server;

    @BeforeClass
    public static void startServer() {
        server = BusinessServer.shared();
    }

    @Before
    public void setUp() throws Exception {
        server.reset();
        MineSteps.signIn("10001", "sid-10001", "小明", "13800000001");
        // The seeded row keeps the table non-empty, which stored() needs before it returns; get()
        // makes setUp wait on the insert before any screen is built.
        PersonalTable onKeyboard = new PersonalTable();
        onKeyboard.name = "暖男";
        onKeyboard.default_order_num = 5;
        AppDatabase.getPersonalDao().insert(onKeyboard).get();
    }

    @Test
    public void checkedPersonaIsStored() throws Exception {
        CustomPersonnelActivity screen = create("阿杰");
        await(screen::isFinishing);
        // Finishing and the stored row are awaited separately, so the reads below only run once
        // the new row is visible.
        await(() -> named("阿杰") != null);

        PersonalTable made = named("阿杰");
        assertEquals("1", made.system);
        assertEquals("学生", made.job);
        assertEquals("阿杰", server.lastReceived("1011").param("name"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void firstPersonaIsStoredWhenNoneIsOnTheKeyboard() throws Exception {
        // Deleting every row, seeded one included, leaves no persona on the keyboard for this
        // case.
        for (PersonalTable row : stored()) {
            AppDatabase.getPersonalDao().deleteById(row.getId()).get();
        }
        CustomPersonnelActivity screen = create("阿杰");
        await(screen::isFinishing);
        await(() -> named("阿杰") != null);

        // With an empty table the new persona gets -1, not an order number after the seeded 5.
        assertEquals(-1, named("阿杰").default_order_num);
    }

    @Test
    public void customPersonalityIsStoredAsCharacter() throws Exception {
        CustomPersonnelActivity screen = fill("阿美");
        RecyclerView personalities = screen.findViewById(R.id.character_rv);
        // A RecyclerView creates no view holders until measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two calls.
        personalities.measure(0, 0);
        personalities.layout(0, 0, 1080, 1920);
        // the last tag is 自定义, whose text is typed into its box
        personalities.findViewHolderForAdapterPosition(personalities.getAdapter().getItemCount() - 1).itemView.performClick();
        ((EditText) screen.findViewById(R.id.character_custom_et)).setText("温柔");
        screen.findViewById(R.id.m_right_tv).performClick();

        // named() queries again on each poll, so this waits until the row exists and its character
        // holds the typed text.
        await(() -> named("阿美") != null && "温柔".equals(named("阿美").character));
    }

    @Test
    public void nameWithBlockedWordIsRefusedAndNotStored() throws Exception {
        CustomPersonnelActivity screen = create("违禁词");
        // Waiting on both the 1011 reply and the toast means the refusal has been handled before
        // absence is asserted.
        await(() -> replied(server, "1011") && "敏感词：违禁词".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(null, named("违禁词"));
        assertFalse(screen.isFinishing());
    }

    private static CustomPersonnelActivity create(String name) {
        CustomPersonnelActivity screen = fill(name);
        screen.findViewById(R.id.m_right_tv).performClick();
        return screen;
    }

    /** The screen with the name typed and the first job picked, laid out. */
    private static CustomPersonnelActivity fill(String name) {
        // setup() runs the activity through its start-up lifecycle, and the wait below gives its
        // start-up work time to fill the job list.
        CustomPersonnelActivity screen = Robolectric.buildActivity(CustomPersonnelActivity.class,
                new Intent(app(), CustomPersonnelActivity.class)).setup().get();
        settle(500);
        ((EditText) screen.findViewById(R.id.input_et)).setText(name);
        RecyclerView jobs = screen.findViewById(R.id.job_rv);
        jobs.measure(0, 0);
        jobs.layout(0, 0, 1080, 1920);
        jobs.findViewHolderForAdapterPosition(0).itemView.performClick();
        return screen;
    }

    /**
     * Linear scan returning the first row whose name matches, or null when none does.
     */
    private static PersonalTable named(String name) {
        for (PersonalTable row : stored()) {
            if (name.equals(row.name)) {
                return row;
            }
        }
        return null;
    }

    private static List<PersonalTable> stored() {
        List<PersonalTable> rows = new ArrayList<>();
        // Each call adds a new observer whose callback replaces the list's contents with the
        // latest query result.
        AppDatabase.getPersonalDao().getAllTables().observeForever(list -> {
            rows.clear();
            rows.addAll(list);
        });
        // Returns only once at least one row has arrived.
        await(() -> !rows.isEmpty());
        return rows;
    }
}
