/*
 * Opens the profile screen for a signed-in user, edits the name and saves it. It then checks that
 * request 1005 carried the new name, that the server updated user 10001 without touching its phone
 * number, and that both the local UserInfo and the toast reflect the save.
 */
package com.mibelix.input.aiui.activity.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.manager.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BusinessServer;

/** Editing the profile on UserInfoActivity saves it through 1005. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private static BusinessServer server;

    @BeforeClass
    public static void startServer() {
        server = BusinessServer.shared();
    }

    @Test
    public void anEditedNameIsSavedOnTheServer() {
        // The reset happens inside the test because the class has no per-test setup; signing in is
        // what fills the phone field checked next.
        server.reset();
        SessionSupport.signIn("13800000001");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), UserInfoActivity.class)).setup().get();
        assertEquals("13800000001", ((EditText) activity.findViewById(R.id.m_phone_et)).getText().toString());

        ((EditText) activity.findViewById(R.id.m_username_et)).setText("明明");
        activity.findViewById(R.id.m_save_tv).performClick();
        // Saving is asynchronous and the screen finishes only after the reply, so waiting for that
        // keeps every assertion below after the save.
        SessionSupport.await(activity::isFinishing);

        assertEquals("明明", server.lastReceived("1005").param("name"));
        assertEquals("明明", server.state().user("10001").name);
        assertEquals("13800000001", server.state().user("10001").telephone);
        assertEquals("明明", UserInfo.getInstance().name);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
