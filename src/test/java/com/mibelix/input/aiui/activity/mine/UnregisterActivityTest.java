/*
 * Exercises the account-closing screen against the shared server. unregister() opens the screen,
 * taps confirm and then the dialog's confirm label, and each test waits for the asynchronous
 * outcome. It then checks both the server's record for user 10001 and the local UserInfo session.
 * The server is held in a static field so that tests can read what it received and alter its state
 * before the request goes out.
 */
package com.mibelix.input.aiui.activity.mine;

import static com.mibelix.input.SessionSupport.settle;
import static com.mibelix.input.SessionSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.manager.UserInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BusinessServer;

/** Closing the account (1037) and the local wipe that follows only its success. */
@RunWith(RobolectricTestRunner.class)
public class UnregisterActivityTest {

    private static BusinessServer server;

    @BeforeClass
    public static void startServer() {
        server = BusinessServer.shared();
    }

    @Before
    public void reset() {
        // Reset before every test so that an account closed by one test is open again for the
        // next.
        server.reset();
    }

    /** Opens the screen as SetActivity does, taps 注销 and confirms it. */
    private static Activity unregister() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(UnregisterActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), UnregisterActivity.class)).setup().get();
        activity.findViewById(R.id.confirm).performClick();
        settle(50);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "注销").performClick();
        return activity;
    }

    @Test
    public void successClosesTheAccountAndWipesTheSession() throws InterruptedException {
        SessionSupport.signIn("13800000001");
        Activity activity = unregister();
        // The reply arrives asynchronously, so the test polls until the screen finishes instead of
        // asserting right after the tap.
        SessionSupport.await(activity::isFinishing);

        // The auth password sent is the phone number followed by the literal suffix "input", so
        // 13800000001 gives 13800000001input.
        assertEquals("13800000001input", server.lastReceived("1037").param("authpassword"));
        assertTrue(server.state().user("10001").unregistered);
        assertFalse(UserInfo.getInstance().isValid());
    }

    @Test
    public void refusalKeepsTheSessionAndSaysWhy() throws InterruptedException {
        SessionSupport.signIn("13800000001");
        // Changing the auth password on the server side makes it refuse the value this phone
        // sends.
        server.state().user("10001").authpassword = "changed-on-another-phone";
        Activity activity = unregister();
        // A refusal shows only as the error dialog; waiting for that dialog ensures the reply has
        // been handled before the test checks that nothing was wiped.
        SessionSupport.await(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "认证出错，请退出后重新登录，然后再试一次， 或者您也可以联系客服进行删除！") != null);

        assertFalse(server.state().user("10001").unregistered);
        assertTrue(UserInfo.getInstance().isValid());
        assertFalse(activity.isFinishing());
    }
}
