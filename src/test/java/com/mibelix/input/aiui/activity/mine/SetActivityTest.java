/*
 * Drives the settings screen under Robolectric against the shared BusinessServer, which is reset
 * before every test so that state from an earlier test cannot leak in. Each test builds a fresh
 * SetActivity through open() and clicks its views. It then checks the password stored in SPUtils,
 * the dialog or toast that appears, the UserInfo session, or the launcher intent that was started.
 */
package com.mibelix.input.aiui.activity.mine;

import static com.mibelix.input.SessionSupport.settle;
import static com.mibelix.input.SessionSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.aiui.activity.SplashActivity;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import server.BusinessServer;

/** The settings screen (minors-protection password, logout). */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * The blocking dialog is found by this exact text, so any change to the app's wording has to
     * be copied here.
     */
    private static final String BLOCKED = "青少年保护模式下该功能不能使用。如果您是家长，可通过【我的-设置】页面关闭青少年保护模式。";

    @BeforeClass
    public static void startServer() {
        // Called only so that the shared server exists before any test runs; the returned instance
        // is not kept.
        BusinessServer.shared();
    }

    @Before
    public void reset() {
        BusinessServer.shared().reset();
    }

    /**
     * setup() takes the activity through create, start and resume, and settle gives its first work
     * time to finish before the test touches any view.
     */
    private static SetActivity open() {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SetActivity.class)).setup().get();
        settle(100);
        return activity;
    }

    /**
     * Types into the split password field of whichever dialog is latest; it does not confirm
     * anything by itself.
     */
    private static void enterPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.splitEditText)).setText(password);
        settle(50);
    }

    @Test
    public void minorsPasswordBlocksCacheClearingUntilTheSamePasswordTurnsItOff() {
        SetActivity activity = open();
        CompoundButton protection = activity.findViewById(R.id.protectionMinorsSB);

        // Tapping the switch while protection is off asks for a new password, which is saved only
        // after applyTv is clicked.
        protection.performClick();
        enterPassword("123456");
        ShadowDialog.getLatestDialog().findViewById(R.id.applyTv).performClick();
        settle(50);
        // The password itself is stored under protectionMinors, and an empty value means
        // protection is off, as the last assertion shows.
        assertEquals("123456", SPUtils.get("protectionMinors", ""));
        assertTrue(protection.isChecked());

        // With protection on, clearing the cache shows the blocking notice instead.
        activity.findViewById(R.id.m_clear_ll).performClick();
        settle(50);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), BLOCKED));

        protection.performClick();
        // Turning protection off needs no apply tap: typing alone produces the toast. A wrong
        // password keeps the switch on and the stored value unchanged, and the next entry goes to
        // the latest dialog without a new tap on the switch.
        enterPassword("654321");
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        assertTrue(protection.isChecked());
        assertEquals("123456", SPUtils.get("protectionMinors", ""));

        enterPassword("123456");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertFalse(protection.isChecked());
        assertEquals("", SPUtils.get("protectionMinors", ""));
    }

    @Test
    public void logoutEndsTheSession() {
        // A session has to exist before logout can end it.
        SessionSupport.signIn("13800000001");
        SetActivity activity = open();

        activity.findViewById(R.id.m_out_login_tv).performClick();
        settle(50);
        // Logout both invalidates the UserInfo session and closes the screen.
        assertFalse(UserInfo.getInstance().isValid());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetStartsTheLauncherAfreshAndEndsTheOldProcess() {
        SetActivity activity = open();

        activity.findViewById(R.id.m_reset_ll).performClick();
        // The confirm button is looked up by its label inside the dialog.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重置").performClick();
        settle(50);
        Intent launcher = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // The launcher is started with CLEAR_TASK so the old back stack is dropped, and then the
        // current process is killed; ShadowProcess only records the kill, so the test run
        // continues.
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
