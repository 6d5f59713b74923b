/*
 * Walks the three guide screens and checks what each one stores. clickItem selects a list row,
 * submit saves the choice and starts the next screen, and next builds that screen from the started
 * intent after checking its class. The first two intents are kept so that result codes can be
 * handed back by hand at the end, since separately built activities do not pass results to each
 * other. This checks that each screen finishes once the one above it succeeds.
 */
package com.mibelix.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.aiui.activity.MainActivity;
import com.mibelix.input.aiui.activity.main.GuideGenerationsActivity;
import com.mibelix.input.aiui.activity.main.GuideKeyboardActivity;
import com.mibelix.input.aiui.activity.main.GuideSexActivity;
import com.mibelix.input.utils.SPUtils;
import com.valmetia.imemodule.prefs.AppPrefs;
import com.valmetia.imemodule.prefs.ImePrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BusinessServer;

/** The first-run guide, walked as a user would: sex, age band, keyboard layout, then home. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @BeforeClass
    public static void startServer() {
        BusinessServer.shared();
    }

    @Test
    public void walkingTheGuideStoresChoicesAndOpensMain() {
        // a fresh install's keyboard (Robolectric keeps the module's preference store between tests)
        ImePrefs.INSTANCE.profile().settings().input().setKeyboardName("pinyin");
        Activity sex = Robolectric.buildActivity(GuideSexActivity.class).setup().get();
        clickItem(sex, 1);
        sex.findViewById(R.id.submit_tv).performClick();
        assertEquals("女", SPUtils.get("SP_KEY_SEX", ""));

        // peek leaves the intent queued for next(), which consumes it; this copy is the request
        // that receiveResult has to match later.
        Intent toAge = shadowOf(sex).peekNextStartedActivity();
        Activity age = next(sex, GuideGenerationsActivity.class);
        clickItem(age, 3);
        age.findViewById(R.id.submit_tv).performClick();
        assertEquals("90后", SPUtils.get("SP_KEY_AGE", ""));

        Intent toKeyboard = shadowOf(age).peekNextStartedActivity();
        Activity keyboard = next(age, GuideKeyboardActivity.class);
        clickItem(keyboard, 0);
        keyboard.findViewById(R.id.submit_tv).performClick();
        assertEquals("t9_pinyin", ImePrefs.INSTANCE.profile().settings().input().getKeyboardType());
        // The stored mode must be the 9-key flag 8192 with 0x11 ORed in, 8209 in all.
        assertEquals(8192 | 0x11, (int) AppPrefs.getInstance().internal().inputMode().getValue());
        assertEquals("1", SPUtils.get("GUIDE", ""));
        Intent main = shadowOf(keyboard).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // the keyboard step's success closes the two screens under it, leaving only home
        assertTrue(keyboard.isFinishing());
        // Delivers the keyboard screen's result code to the age screen as the answer to
        // toKeyboard, which the age screen must answer by finishing.
        shadowOf(age).receiveResult(toKeyboard, shadowOf(keyboard).getResultCode(), null);
        assertTrue(age.isFinishing());
        shadowOf(sex).receiveResult(toAge, shadowOf(age).getResultCode(), null);
        assertTrue(sex.isFinishing());
    }

    private static void clickItem(Activity activity, int position) {
        // Runs posted work first so the list has its adapter and data before it is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = findList(activity.getWindow().getDecorView());
        // measure(0, 0) passes unspecified specs; laying out at 1080×1920 creates the rows, since
        // findViewHolderForAdapterPosition only returns holders already laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found, or null when
     * there is none.
     */
    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails before building anything if the screen that was started is not the expected one.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
