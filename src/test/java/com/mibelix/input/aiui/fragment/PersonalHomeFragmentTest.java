/*
 * Drives the Persona tab of MainActivity under Robolectric and checks which personas count as on
 * the keyboard by reading Room afresh, through onKeyboard(), rather than the screen. open() must
 * run first in every test: it sets up a fresh install, signs in, opens tab 1, stores the grid and
 * waits until six personas are stored as selected. toggle() finds a persona by name in the grid's
 * adapter and taps its select mark. It gets the row through item(), which scrolls the row into
 * view so its view holder exists.
 */
package com.mibelix.input.aiui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.aiui.activity.MainActivity;
import com.mibelix.input.aiui.adapter.rv.PersonalTableAdapter3;
import com.mibelix.input.aiui.adapter.rv.TypeTableAdapter;
import com.mibelix.input.db.AppDatabase;
import com.mibelix.input.network.bean.PersonalTable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.BusinessServer;

/**
 * The Persona tab (PersonalHomeFragment) inside MainActivity, over the personas the home tab
 * loads into Room (1193: six of the seed's eight are on the keyboard by default).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomeFragmentTest {

    /**
     * The persona grid of the opened tab, set by open(); toggle() and the tests read it, so it is
     * null until open() has run.
     */
    private RecyclerView grid;

    @BeforeClass
    public static void startServer() {
        BusinessServer.shared();
    }

    /**
     * The wait at the end makes every test start from a known state: adapter attached, rows laid
     * out, and exactly six personas stored as on the keyboard.
     */
    private void open() throws Exception {
        MainTabs.freshInstall();
        SessionSupport.signIn("13800000001");
        MainActivity activity = MainTabs.open(1);
        grid = activity.findViewById(R.id.recycler_view);
        SessionSupport.await(() -> grid.getAdapter() != null && grid.getChildCount() > 0 && onKeyboard().size() == 6);
    }

    /** Taps the select mark of the persona with this name in the grid. */
    private void toggle(String name) {
        PersonalTableAdapter3 adapter = (PersonalTableAdapter3) grid.getAdapter();
        // A linear search by name; the loop index is an adapter position, which item() turns into
        // a bound row.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name.equals(adapter.getItem(i).getName())) {
                MainTabs.tap(item(grid, i).findViewById(R.id.select_iv));
                return;
            }
        }
        // Failing here keeps a renamed or missing persona from passing silently as a tap on
        // nothing.
        throw new AssertionError(name + " not in the grid");
    }

    /** The row at this position, scrolled into view as a user would. */
    private static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not bound. Scrolling and
        // then settling lets layout bind it, so the itemView dereference does not throw.
        list.scrollToPosition(position);
        SessionSupport.settle(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names of the personas stored as on the keyboard. */
    private static List<String> onKeyboard() {
        List<String> names = new ArrayList<>();
        // Rows with state "1" and sex "男" are what the tests count as on the keyboard; awaitValue
        // blocks until the LiveData query delivers.
        for (PersonalTable table : MainTabs.awaitValue(AppDatabase.getPersonalDao().getTablesByStateAndSex("1", "男"))) {
            names.add(table.getName());
        }
        return names;
    }

    @Test
    public void togglingAPersonaOfACategoryPutsItOnTheKeyboardAndTakesItOff() throws Exception {
        open();
        // The category list is looked up from the root view because it lives outside the grid.
        RecyclerView categories = grid.getRootView().findViewById(R.id.type_rv);
        TypeTableAdapter types = (TypeTableAdapter) categories.getAdapter();
        // Waits for the categories to load before searching them, since tapping a row in an empty
        // list would do nothing.
        SessionSupport.await(() -> types.getItems().stream().anyMatch(type -> "幽默".equals(type.name)));
        for (int i = 0; i < types.getItemCount(); i++) {
            if ("幽默".equals(types.getItem(i).name)) {
                MainTabs.tap(item(categories, i));
            }
        }
        PersonalTableAdapter3 personas = (PersonalTableAdapter3) grid.getAdapter();
        // Tapping the category swaps the grid's items, so the test waits until 阳光少年 is among them
        // before toggling it.
        SessionSupport.await(() -> personas.getItems().stream().anyMatch(persona -> "阳光少年".equals(persona.getName())));

        toggle("阳光少年");
        SessionSupport.await(() -> onKeyboard().contains("阳光少年"));
        assertTrue(onKeyboard().contains("阳光少年"));
        // The six defaults plus the one just added give 7.
        assertEquals(7, onKeyboard().size());

        // taking one off needs the tab to have counted more than six on the keyboard
        PersonalHomeFragment tab = FragmentManager.findFragment(grid);
        // Polling the private counter, read reflectively, waits for the tab's own bookkeeping
        // rather than a fixed delay.
        SessionSupport.await(() -> (int) ReflectionHelpers.getField(tab, "personalCount") == 7);
        toggle("阳光少年");
        SessionSupport.await(() -> !onKeyboard().contains("阳光少年"));
        assertFalse(onKeyboard().contains("阳光少年"));
        assertEquals(6, onKeyboard().size());
    }

    @Test
    public void theLastSixPersonasCannotBeTakenOff() throws Exception {
        open();

        // 暖心学长 is one of the six already selected, so this tap tries to drop the count to five.
        toggle("暖心学长");

        assertTrue(onKeyboard().contains("暖心学长"));
        assertEquals(6, onKeyboard().size());
        // The refusal shows as this toast, and the stored selection stays at six.
        assertEquals("至少需要6个人设", ShadowToast.getTextOfLatestToast());
    }
}
