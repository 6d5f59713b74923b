/*
 * Opens the persona tab, waits until six personas are stored as on the keyboard, taps into
 * MyKeyboardActivity by building it from the intent MainActivity started, and waits for the grid
 * to show eight tiles. onKeyboard reads the saved order from Room, so both tests check what is
 * stored and not only what is drawn. A drag must swap two entries in the stored order, and
 * removing a persona when only six remain must be refused.
 */
package com.mibelix.input.aiui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.aiui.activity.MainActivity;
import com.mibelix.input.aiui.activity.main.MyKeyboardActivity;
import com.mibelix.input.db.AppDatabase;
import com.mibelix.input.network.bean.PersonalTable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.BusinessServer;

/** The Persona tab's "my keyboard" screen (MyKeyboardActivity) over the personas in Room. */
@RunWith(RobolectricTestRunner.class)
public class MyKeyboardTest {

    private RecyclerView grid;

    @BeforeClass
    public static void startServer() {
        BusinessServer.shared();
    }

    private void open() throws Exception {
        MainTabs.freshInstall();
        SessionSupport.signIn("13800000001");
        MainActivity main = MainTabs.open(1);
        // Waits for six personas with state "1" and sex 男 in Room before opening the screen that
        // shows them.
        SessionSupport.await(() -> onKeyboard().size() == 6);
        MainTabs.tap(main.findViewById(R.id.my_character_setting_tv));
        // Robolectric does not launch started intents by itself, so the next screen is built from
        // the intent MainActivity recorded.
        MyKeyboardActivity screen = Robolectric.buildActivity(MyKeyboardActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        grid = screen.findViewById(R.id.recycler_view);
        // The grid shows eight children while only six personas are on the keyboard, matching the
        // adapter count of 8 checked in the other test.
        SessionSupport.await(() -> grid.getAdapter() != null && grid.getChildCount() == 8);
    }

    /** The names stored as on the keyboard, in their saved order. */
    private static List<String> onKeyboard() {
        List<String> names = new ArrayList<>();
        // awaitValue blocks until the Room query delivers, so each call reads the order stored at
        // that moment.
        for (PersonalTable table : MainTabs.awaitValue(AppDatabase.getPersonalDao().getTablesByStateAndSex("1", "男"))) {
            names.add(table.getName());
        }
        return names;
    }

    /** A touch event on the grid, at the tile's centre moved right by dx. */
    private void touch(int action, View tile, float dx, long downTime) {
        // The coordinates are the tile's centre in the grid's frame, because getX and getY are
        // relative to the parent that receives the event.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                tile.getX() + tile.getWidth() / 2f + dx, tile.getY() + tile.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aPersonaDraggedOntoTheNextKeepsItsNewPlace() throws Exception {
        open();
        List<String> before = onKeyboard();

        // Long press on the first tile, drag it onto the second, let go.
        View first = grid.getChildAt(0);
        View second = grid.getChildAt(1);
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, first, 0, down);
        // Holding for 800 ms after the down without moving passes the long-press delay, which
        // starts the drag.
        SessionSupport.settle(800);
        // The first move hands the gesture to the drag helper, the second one moves the tile
        // past the second tile's centre.
        for (int i = 0; i < 2; i++) {
            // Each move goes 20 px right of the second tile's centre.
            touch(MotionEvent.ACTION_MOVE, second, 20, down);
            SessionSupport.settle(100);
        }
        touch(MotionEvent.ACTION_UP, second, 20, down);
        // The expected order is the old one with the first two entries swapped; waiting for
        // equality covers the asynchronous Room write.
        List<String> swapped = new ArrayList<>(before);
        Collections.swap(swapped, 0, 1);
        SessionSupport.await(() -> onKeyboard().equals(swapped));

        List<String> after = onKeyboard();
        assertEquals(before.get(1), after.get(0));
        assertEquals(before.get(0), after.get(1));
        // The remaining four personas keep their places.
        assertEquals(before.subList(2, 6), after.subList(2, 6));
    }

    @Test
    public void theLastSixPersonasCannotBeRemoved() throws Exception {
        open();

        // Taps the delete icon on the first tile while exactly six personas are on the keyboard.
        MainTabs.tap(grid.getChildAt(0).findViewById(R.id.del_iv));

        assertEquals("至少需要6个人设", ShadowToast.getTextOfLatestToast());
        assertEquals(6, onKeyboard().size());
        // Neither the stored list nor the grid shrinks.
        assertEquals(8, grid.getAdapter().getItemCount());
    }
}
