/*
 * Drives SplashActivity under Robolectric against the shared BusinessServer, which is reset before
 * each test. On a first run PrivacyDialog shows. Agreeing, or refusing and then agreeing on the
 * statement dialog, stores the version code under VERSION_KEY, after which the app sends 1018 and
 * gets a token through 1106. The guide then starts after more than 1400 ms but no more than 1600
 * ms of looper time. A run whose stored version matches and whose GUIDE flag is set shows no
 * dialog and goes to MainActivity. awaitTokenStored compares the last token the server issued with
 * the one SPUtils holds.
 */
package com.mibelix.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.mibelix.input.aiui.activity.MainActivity;
import com.mibelix.input.aiui.activity.SplashActivity;
import com.mibelix.input.aiui.activity.main.GuideSexActivity;
import com.mibelix.input.aiui.activity.mine.HelpActivity;
import com.mibelix.input.aiui.dialog.PrivacyDialog;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.Utils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import server.BusinessServer;

/** The launcher's first-run consent, then the remote config, the token and the guide. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static BusinessServer server;
    private SplashActivity activity;

    @BeforeClass
    public static void startServer() {
        server = BusinessServer.shared();
    }

    @Before
    public void resetServer() {
        // The same shared instance serves every test in this class, so it is reset before each
        // one.
        server.reset();
    }

    private void startSplash() {
        // setup() creates, starts, resumes and shows the activity, so the first-run dialog is
        // already showing when it returns.
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void laterRunSkipsConsentAndOpensMainAfterGuide() throws Exception {
        // The current version code marks consent as given, which is why no dialog is expected
        // below; GUIDE "1" leads to MainActivity rather than the guide.
        SPUtils.put(SplashActivity.VERSION_KEY, Utils.getVersionCode());
        SPUtils.put("GUIDE", "1");
        startSplash();

        assertNull(ShadowDialog.getLatestDialog());
        Intent[] next = {null};
        // The assignment inside the condition keeps the started Intent, because
        // getNextStartedActivity removes what it returns and a second call would give null.
        SessionSupport.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void agreeStoresVersionFetchesConfigAndTokenThenOpensGuideAfterDelay() throws Exception {
        startSplash();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        privacy.findViewById(R.id.agreement).performClick();
        // idle runs only tasks already due, without moving the clock, so the delayed guide launch
        // stays pending.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Utils.getVersionCode(), SPUtils.get(SplashActivity.VERSION_KEY, 0));
        assertNotNull(server.awaitReceived("1018", 5000));
        assertTrue(awaitTokenStored());
        // The two idleFor steps bracket the delay: nothing has started after 1400 ms, and the
        // guide has started after 1600 ms in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideSexActivity.class.getName(), next.getComponent().getClassName());
        // The splash also finishes itself once it has started the guide.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refuseShowsStatementWhoseAgreeContinues() throws Exception {
        startSplash();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.disagreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog statement = ShadowDialog.getLatestDialog();
        assertTrue(statement != privacy && statement.isShowing());
        // Refusing stores nothing, so VERSION_KEY still reads the default 0.
        assertEquals(0, SPUtils.get(SplashActivity.VERSION_KEY, 0));
        statement.findViewById(R.id.agreement).performClick();
        // The statement's agree stores the version at once, without a looper pass, and the token
        // flow then runs as it does after a direct agree.
        assertEquals(Utils.getVersionCode(), SPUtils.get(SplashActivity.VERSION_KEY, 0));
        assertTrue(awaitTokenStored());
    }

    @Test
    public void privacyLinkOpensHelpPage() {
        startSplash();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        // Collects the dialog text's clickable links in span order; index 1 is the one that opens
        // the privacy URL, as the asserts below check.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // Calling onClick directly fires the link without a touch at its text position.
        links[1].onClick(content);

        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(Utils.getPricacyUrl(), help.getStringExtra("url"));
        // The captured Intent is replayed into a real HelpActivity to check that its url extra
        // reaches the WebView.
        HelpActivity page = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertEquals(Utils.getPricacyUrl(), shadowOf(page.<WebView>findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    /**
     * Runs the main looper (where the app's replies land, without moving its clock) until
     * TokenManager has stored the token the stand-in issued for 1106.
     */
    private static boolean awaitTokenStored() throws InterruptedException {
        // A 5 s limit in real time; idle() leaves the looper clock alone, so each round runs only
        // replies already posted.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> issued = server.state().tokens();
            // Succeeds only when the newest token the server issued equals the one stored under
            // "access_token"; an empty list or an older token keeps the loop polling.
            if (!issued.isEmpty() && issued.get(issued.size() - 1).equals(SPUtils.get("access_token", ""))) {
                return true;
            }
            // Sleeps 10 ms of real time so work off the main thread can post before the next idle.
            Thread.sleep(10);
        }
        return false;
    }
}
