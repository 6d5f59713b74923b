/*
 * Checks three app-wide managers through the screens that trigger them. First, repeated violations
 * on a banned account show escalating notices and record ban info. Second, copying on
 * LoveKeyboardTryActivity asks for clipboard consent once and records a copy only after it. Third,
 * a remote config naming an older release than the installed build makes MainActivity show a gate
 * dialog. The version test starts its own BusinessServer with an edited seed and points
 * ApiConfig.bizUrl at it. Its finally block puts the URL back and clears the ConfigManager
 * instance, so the other tests see the shared server and the default config.
 */
package com.mibelix.input.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.net.api.ApiConfig;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.aiui.activity.MainActivity;
import com.mibelix.input.aiui.activity.main.CustomPersonnelActivity;
import com.mibelix.input.aiui.activity.main.LoveKeyboardTryActivity;
import com.mibelix.input.aiui.activity.personal.PersonalInfoStore;
import com.mibelix.input.aiui.dialog.NoticeDialog;
import com.mibelix.input.utils.SPUtils;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.BusinessServer;

/** The ban notice (BanManager), the clipboard consent (ClipboardHelper) and the version gate (AppUpdater). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * The shared server, reset per test where the test depends on clean request records.
     */
    private static BusinessServer server;

    @BeforeClass
    public static void startServer() {
        server = BusinessServer.shared();
    }

    private static <T extends android.app.Activity> T open(Class<T> type) {
        // setup() runs the activity through create, start and resume; the settle lets the requests
        // it starts at launch complete.
        T screen = Robolectric.buildActivity(type, new Intent(ApplicationProvider.getApplicationContext(), type)).setup().get();
        SessionSupport.settle(500);
        return screen;
    }

    @Test
    public void eachViolationIsCountedUntilTheBanThreshold() {
        server.reset();
        SessionSupport.signIn("13800000003"); // banned on the server: every check answers 406
        // Clearing the local ban records makes the count start at zero, whatever earlier tests
        // left.
        BanManager.getInstance().clearBans();
        CustomPersonnelActivity screen = open(CustomPersonnelActivity.class);
        ((EditText) screen.findViewById(R.id.input_et)).setText("阿杰");
        RecyclerView jobs = screen.findViewById(R.id.job_rv);
        // Nothing lays out the list in this test, so measuring and laying it out by hand creates
        // the first job's view holder for the click.
        jobs.measure(0, 0);
        jobs.layout(0, 0, 1080, 1920);
        jobs.findViewHolderForAdapterPosition(0).itemView.performClick();

        List<String> notices = new ArrayList<>();
        // Three submissions, each answered with a violation, raise three notices. The 900 ms
        // settle after each dismissal keeps the next submit from being dropped as a repeat
        // request.
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.m_right_tv).performClick();
            SessionSupport.await(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog notice = ShadowDialog.getLatestDialog();
            notices.add(String.valueOf(((TextView) notice.findViewById(R.id.m_tip_tv)).getText()));
            notice.dismiss();
            SessionSupport.settle(900); // past the repeat-request window
        }

        // The second notice warns of the ban at three violations, and the third says the account
        // is banned.
        assertEquals("您的账号存在违规，请注意违规3次后账号即将封禁。", notices.get(1));
        assertEquals("您的账号存在违规，请联系客服解封", notices.get(2));
        // After three violations, user 10003's ban info holds number "3" and state "1".
        assertEquals("3", BanManager.getInstance().getBanInfo("10003").number);
        assertEquals("1", BanManager.getInstance().getBanInfo("10003").state);
    }

    @Test
    public void theFirstCopyAsksForClipboardConsentAndCopiesOnlyAfterIt() {
        LoveKeyboardTryActivity screen = open(LoveKeyboardTryActivity.class);
        // The clipboard record persists across tests, so the checks compare against this starting
        // count rather than zero.
        int recorded = PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.clipboardKey).size();

        screen.findViewById(R.id.copy1_iv).performClick();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(SessionSupport.withText(consent.getWindow().getDecorView(), "权限申请"));
        // Until consent is given, the copy is neither performed nor recorded.
        assertEquals(recorded, PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.clipboardKey).size());

        consent.findViewById(R.id.positive).performClick();
        String first = String.valueOf(((TextView) screen.findViewById(R.id.copy1_tv)).getText());
        assertEquals(first, ClipboardHelper.getInstance().getClipboardText());
        // Accepting copies the first text and records exactly one entry.
        assertEquals(recorded + 1, PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.clipboardKey).size());

        screen.findViewById(R.id.copy2_iv).performClick();
        // The same dialog is still the latest, so the second copy asks nothing more and copies at
        // once.
        assertSame(consent, ShadowDialog.getLatestDialog());
        String second = String.valueOf(((TextView) screen.findViewById(R.id.copy2_tv)).getText());
        assertEquals(second, ClipboardHelper.getInstance().getClipboardText());
    }

    @Test
    public void aBuildPastTheNextReleaseIsToldItsVersionIsInvalid() throws Exception {
        // Installed build 3; the remote config's next release and newest version are 2.
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager())
                .getInternalMutablePackageInfo("com.mibelix.input").versionCode = 3;
        // The seed file is read relative to the working directory, and only the two version fields
        // are changed.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        seed.getJSONObject("config").put("nextReleaseVersion", "2").put("newVersionCode", "2");
        BusinessServer released = BusinessServer.start(seed.toString());
        String bizUrl = ApiConfig.bizUrl;
        // ConfigManager fetches from ApiConfig.bizUrl, so it is pointed at the edited server just
        // for the fetch.
        ApiConfig.bizUrl = released.bizUrl();
        // A one-element array lets the callback lambda set a flag the test can poll.
        boolean[] fetched = {false};
        try {
            ConfigManager.getInstance().fetchRemoteConfig(() -> fetched[0] = true);
            SessionSupport.await(() -> fetched[0]);
            // The URL is restored straight after the fetch, so MainActivity's requests below go to
            // the shared server.
            ApiConfig.bizUrl = bizUrl;

            server.reset();
            ShadowEnvironment.addExternalDir("sdcard");
            ShadowChoreographer.setPaused(true);
            SPUtils.put("GUIDE", "1");
            SessionSupport.signIn("13800000001");
            Robolectric.buildActivity(MainActivity.class, new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)
                    .putExtra("index", 2)).setup();
            SessionSupport.settle(200);

            Dialog gate = null;
            // Every shown dialog is searched, since other dialogs may open on top of the gate when
            // MainActivity starts.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && SessionSupport.withText(shown.getWindow().getDecorView(), "当前版本已失效，请更新") != null) {
                    gate = shown;
                }
            }
            assertNotNull(gate);
        } finally {
            ApiConfig.bizUrl = bizUrl;
            released.stop();
            // later tests start from the config defaults, as before any fetch
            Field config = ConfigManager.class.getDeclaredField("instance");
            config.setAccessible(true);
            config.set(null, null);
        }
    }
}
