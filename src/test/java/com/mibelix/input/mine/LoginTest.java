/*
 * Drives the sign-in screens under Robolectric against the shared BusinessServer, then checks what
 * ends up in UserInfo and in the server's state. Each test starts from a reset server and a
 * signed-out user, so seed users, SMS codes and received-command records never carry over between
 * tests. The smsLogin helper walks the whole phone flow: ask for a code, read that code back from
 * server state, tick the consent box, log in, and wait until the local session is valid and the
 * server has answered "1004". The other tests change one step: the entry sheet, a second account,
 * a wrong code, a missing consent, or the WeChat button.
 */
package com.mibelix.input.mine;

import static com.mibelix.input.mine.MineSteps.app;
import static com.mibelix.input.mine.MineSteps.await;
import static com.mibelix.input.mine.MineSteps.replied;
import static com.mibelix.input.mine.MineSteps.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.mine.LoginActivity;
import com.mibelix.input.aiui.activity.mine.PreLoginActivity;
import com.mibelix.input.manager.UserInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BusinessServer;

/** The sign-in sheet, phone and SMS-code login (1057, 1004) and the refusing WeChat sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Obtained through BusinessServer.shared(), so it is the same server other test classes use;
     * only the reset in setUp keeps the tests apart.
     */
    private static BusinessServer server;

    @BeforeClass
    public static void startServer() {
        server = BusinessServer.shared();
    }

    @Before
    public void setUp() {
        // The assertions that expect no "1004" record rely on this reset leaving none behind from
        // an earlier test.
        server.reset();
        MineSteps.signOut();
    }

    @Test
    public void phoneAndSmsCodeSignInSeedUser() {
        PreLoginActivity sheet = Robolectric.buildActivity(PreLoginActivity.class,
                new Intent(app(), PreLoginActivity.class)).setup().get();
        // The button only starts LoginActivity. The test takes the started intent and builds the
        // activity from it, so the login screen gets exactly the intent the sheet sent.
        sheet.findViewById(R.id.sign_other_btn).performClick();
        Intent next = shadowOf(sheet).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = smsLogin(Robolectric.buildActivity(LoginActivity.class, next), "13800000001");

        assertEquals("10001", UserInfo.userId);
        // The stored session id must be one the server issued to user 10001, not just any value.
        assertTrue(server.state().sessionsOf("10001").contains(UserInfo.sessionId));
        assertEquals("SMS", server.lastReceived("1004").param("authtype"));
        // A successful login closes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void secondSignInAfterLogoutReachesServer() {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app(), LoginActivity.class));
        // The first login's screen is torn down and the user signed out before the second login.
        // clearReceived drops the first "1004" record, so the await in smsLogin cannot be
        // satisfied by the first login's reply.
        smsLogin(first, "13800000001");
        first.pause().stop().destroy();
        MineSteps.signOut();
        server.clearReceived();

        smsLogin(Robolectric.buildActivity(LoginActivity.class, new Intent(app(), LoginActivity.class)), "13800000002");

        // A different phone maps to a different seed user, which shows the second login really
        // reached the server instead of reusing the first session.
        assertEquals("10002", UserInfo.userId);
    }

    @Test
    public void loginNeedsTheSentCodeAndConsent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app(), LoginActivity.class)).setup().get();
        EditText phone = login.findViewById(R.id.m_phone_et);
        EditText code = login.findViewById(R.id.m_code_et);
        phone.setText("13800000001");
        login.findViewById(R.id.m_code_tv).performClick();
        await(() -> "验证码已发送!".equals(ShadowToast.getTextOfLatestToast()));
        String sent = server.state().smsCode("13800000001");

        // Types a code that is sure to be wrong: if the server sent 000000 the test types 111111,
        // otherwise it types 000000.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.m_login_tv).performClick();
        // A wrong code only shows a toast, so a fixed 300 ms of looper time is given instead of an
        // await.
        settle(300);
        assertEquals("验证码不正确!", ShadowToast.getTextOfLatestToast());

        // This time the code is right but the consent box was never ticked. Login must show the
        // consent dialog and hold back "1004", so the server still has no record of it.
        code.setText(sent);
        login.findViewById(R.id.m_login_tv).performClick();
        settle(300);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNull(server.lastReceived("1004"));

        // Agreeing in the dialog carries on the login that was held back.
        consent.findViewById(R.id.tv_ok).performClick();
        await(() -> UserInfo.getInstance().isValid());
        assertEquals("10001", UserInfo.userId);
    }

    @Test
    public void weixinSignInRefusedLeavesNoSession() {
        PreLoginActivity sheet = Robolectric.buildActivity(PreLoginActivity.class,
                new Intent(app(), PreLoginActivity.class)).setup().get();
        // Ticks the same choice box that smsLogin ticks before logging in, so the WeChat attempt
        // is not held at consent.
        sheet.findViewById(R.id.m_choice_iv).performClick();
        sheet.findViewById(R.id.sign_weixin_btn).performClick();
        settle(500);

        // The refused WeChat sign-in closes the sheet without leaving a session or sending "1004".
        assertTrue(sheet.isFinishing());
        assertFalse(UserInfo.getInstance().isValid());
        assertNull(server.lastReceived("1004"));
    }

    /** Types the phone, asks for the code, types what the server sent, agrees and logs in. */
    private static LoginActivity smsLogin(ActivityController<LoginActivity> controller, String phone) {
        // setup() runs create, start and resume, so the views exist before they are filled in.
        LoginActivity login = controller.setup().get();
        ((EditText) login.findViewById(R.id.m_phone_et)).setText(phone);
        login.findViewById(R.id.m_code_tv).performClick();
        // Waits for the sent-code toast, so the code request has been answered before the code is
        // read from server state.
        await(() -> "验证码已发送!".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.state().smsCode(phone);
        // Null means the code request for this phone never reached the server.
        assertNotNull(code);
        ((EditText) login.findViewById(R.id.m_code_et)).setText(code);
        login.findViewById(R.id.m_choice_iv).performClick();
        login.findViewById(R.id.m_login_tv).performClick();
        // Waits for both a valid local session and a recorded reply to "1004", so the returned
        // activity has finished its login.
        await(() -> UserInfo.getInstance().isValid() && replied(server, "1004"));
        return login;
    }
}
