/*
 * Opens UserSetActivity, taps a sex, an age tag and a stage tag, presses apply, and reads the
 * stored choices back through SPUtils. The expected titles come from DataManager's own lists, so
 * the tests follow whatever those lists hold. The last test shows that an age choice is required:
 * without one, nothing is stored and the screen stays open.
 */
package com.mibelix.input.mine;

import static com.mibelix.input.mine.MineSteps.app;
import static com.mibelix.input.mine.MineSteps.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.main.UserSetActivity;
import com.mibelix.input.manager.DataManager;
import com.mibelix.input.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BusinessServer;

/** Profile setup stores the chosen sex, age tag and stage tag. */
@RunWith(RobolectricTestRunner.class)
public class UserSetTest {

    @BeforeClass
    public static void startServer() {
        // Started so that any request the screen makes has a server to reach. It is not reset,
        // because no test here checks server state.
        BusinessServer.shared();
    }

    @Test
    public void chosenSexAndAgeAreStored() {
        UserSetActivity screen = open();
        screen.findViewById(R.id.girl_tv).performClick();
        clickItem(screen.findViewById(R.id.age_rv), 1);
        screen.findViewById(R.id.apply_tv).performClick();
        settle(200);

        assertEquals("女", SPUtils.getGender());
        // Position 1 in the age list is the item clicked above, so its title is the value expected
        // to be stored.
        assertEquals(DataManager.getInstance().getAgeList().get(1).getTitle(), SPUtils.getAge());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void chosenStageIsStored() {
        UserSetActivity screen = open();
        clickItem(screen.findViewById(R.id.age_rv), 0);
        clickItem(screen.findViewById(R.id.stage_rv), 2);
        screen.findViewById(R.id.apply_tv).performClick();

        String stage = DataManager.getInstance().getStages().get(2).getTitle();
        MineSteps.await(() -> stage.equals(SPUtils.getStage()));
    }

    @Test
    public void applyWithoutAgeKeepsScreenAndStoresNothing() {
        UserSetActivity screen = open();
        screen.findViewById(R.id.apply_tv).performClick();
        settle(200);

        assertEquals("", SPUtils.getGender());
        assertFalse(screen.isFinishing());
    }

    /**
     * setup() plus 200 ms of looper time lets the tag lists fill before a test clicks them.
     */
    private static UserSetActivity open() {
        UserSetActivity screen = Robolectric.buildActivity(UserSetActivity.class,
                new Intent(app(), UserSetActivity.class)).setup().get();
        settle(200);
        return screen;
    }

    private static void clickItem(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out. The fixed
        // 1080x1920 box gives room for the items used here; without it,
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
