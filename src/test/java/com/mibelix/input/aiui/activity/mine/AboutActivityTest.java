/*
 * Follows the About screen's personal-information links with Robolectric, building each next
 * screen from the intent the previous one started, through next(). The first test marks clipboard
 * consent as already given and copies text through ClipboardHelper. It then taps through the
 * device-content-reading row, expands its details and opens the history, which must list the
 * copied text. The second test taps the version row and waits for the up-to-date toast.
 */
package com.mibelix.input.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.aiui.activity.personal.HistoryActivity;
import com.mibelix.input.aiui.activity.personal.Personal2Activity;
import com.mibelix.input.aiui.activity.personal.PersonalActivity;
import com.mibelix.input.manager.ClipboardHelper;
import com.mibelix.input.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BusinessServer;

/** About -> the personal-information list -> a category's details -> its collection history. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @BeforeClass
    public static void startServer() {
        // The server is only started here, never reset, so what the screens read comes from its
        // seed state.
        BusinessServer.shared();
    }

    /** The screen the activity asked for, started as Android would start it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Asserting the component first turns a wrong target into a clear failure instead of
        // building the wrong screen; settle(100) then lets the new screen's posted work run before
        // the caller reads its views.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        SessionSupport.settle(100);
        return screen;
    }

    private static void tapRow(ListView list, int position) {
        // The row is made straight from the adapter rather than taken from the list's children,
        // and performItemClick fires the item click listener with the position used as both
        // position and id.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
    }

    @Test
    public void aCopiedTextShowsInTheClipboardReadingHistory() {
        // A copy made after the clipboard consent was given is recorded.
        SPUtils.put("first_request_clipboard", Boolean.FALSE);
        // Setting the flag before copying is what lets this copy be kept for the history checked
        // at the end.
        ClipboardHelper.getInstance().copyText(ApplicationProvider.getApplicationContext(), "晚安，好梦");

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AboutActivity.class)).setup().get();
        about.findViewById(R.id.m_personal_ll).performClick();
        PersonalActivity personal = next(about, PersonalActivity.class);
        ListView use = personal.findViewById(R.id.m_use_lv);
        // Row 1 must be the 设备内容读取 category before it is tapped, so a reordered list fails here
        // instead of opening the wrong details.
        assertNotNull(SessionSupport.withText(use.getAdapter().getView(1, null, use), "设备内容读取"));
        tapRow(use, 1);

        Personal2Activity details = next(personal, Personal2Activity.class);
        ListView list = details.findViewById(R.id.m_personal_lv);
        // Tapping the info area shows the row's hidden layout; after settling, the row is read
        // from the list again, and its layout must be visible before the 查看 link is tapped.
        list.getChildAt(0).findViewById(R.id.m_info_ll).performClick();
        SessionSupport.settle(100);
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout).getVisibility());
        SessionSupport.withText(row, "查看").performClick();

        HistoryActivity history = next(details, HistoryActivity.class);
        assertNotNull(SessionSupport.withText(history.findViewById(R.id.m_history_lv), "收集内容：晚安，好梦"));
    }

    @Test
    public void theVersionRowAsksTheUpdater() {
        // The seed's remote config names no newer version than this build.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AboutActivity.class)).setup().get();
        about.findViewById(R.id.m_version_ll).performClick();
        // The update check answers asynchronously, so await polls until the latest toast holds
        // this exact text.
        SessionSupport.await(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
