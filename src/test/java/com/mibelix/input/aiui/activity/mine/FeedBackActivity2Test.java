/*
 * Tests the complaint form with an attached picture, and the storage walkthrough it starts when
 * all-files access is off. Each test resets the server and adds emulated shared storage first. The
 * first test answers the picker with a small red PNG, fills the form and commits, then checks the
 * request's type, advice and uploaded file, and that the result screen opens. The second test sets
 * access to ignored and follows the walkthrough's dialog to the system settings intent. It then
 * switches access to allowed and returns, and passes the walkthrough's result back to the form,
 * which must then open the picker.
 */
package com.mibelix.input.aiui.activity.mine;

import static com.mibelix.input.SessionSupport.settle;
import static com.mibelix.input.SessionSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.GridView;

import androidx.test.core.app.ApplicationProvider;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.aiui.activity.permission.PermissionActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;

import server.BusinessServer;
import server.Received;

/** The complaint form with a picture (1112), and the storage walkthrough it opens. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivity2Test {

    /**
     * Shared, and reset before each test, so lastReceived sees only this test's request.
     */
    private static BusinessServer server;

    @BeforeClass
    public static void startServer() {
        server = BusinessServer.shared();
    }

    @Before
    public void reset() {
        server.reset();
        // a phone has shared storage, which the all-files access check is made against
        ShadowEnvironment.addExternalDir("sdcard");
    }

    private static FeedBackActivity2 open() {
        FeedBackActivity2 form = Robolectric.buildActivity(FeedBackActivity2.class,
                new Intent(ApplicationProvider.getApplicationContext(), FeedBackActivity2.class)).setup().get();
        // Settling lets the form finish its start-up work before a test taps it.
        settle(100);
        return form;
    }

    /** All-files access as the system settings screen leaves it. */
    private static void allFilesAccess(int mode) {
        // The app-op mode is what decides which way the picture tap goes: MODE_IGNORED leads to
        // the walkthrough, and MODE_ALLOWED after the settings screen lets it through.
        Context app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @Test
    public void complaintWithAPictureReachesTheServer() throws Exception {
        SessionSupport.signIn("13800000001");
        FeedBackActivity2 form = open();
        form.findViewById(R.id.m_pic_iv).performClick();
        // getNextStartedActivityForResult keeps the request code with the intent, so receiveResult
        // can route the answer to the form's result handler.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), picker.intent.getComponent().getClassName());

        // A real file is written because the upload's size is compared with it at the end.
        File picture = new File(form.getCacheDir(), "complaint.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(picture.getPath(), "complaint.png", 1, picture.length()));
        // Delivers the picked list the way the picker returns it, under select_result with
        // RESULT_OK.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("select_result", picked));
        // The grid holding exactly one item shows the picture was taken in before the form is
        // committed.
        SessionSupport.await(() -> ((GridView) form.findViewById(R.id.m_pic_gv)).getAdapter().getCount() == 1);

        ((EditText) form.findViewById(R.id.m_feedback_et)).setText("对方发来骚扰信息");
        ((EditText) form.findViewById(R.id.m_mobile_et)).setText("13800000001");
        form.findViewById(R.id.m_commit_tv).performClick();
        SessionSupport.await(form::isFinishing);

        Received sent = server.lastReceived("1112");
        assertEquals("举报", sent.param("type"));
        // Only the start of the advice is checked, so text the form appends after the typed words
        // does not fail the test.
        assertTrue(sent.param("advice").startsWith("对方发来骚扰信息"));
        // The url param is a file URI, and equal lengths show that the sent file is the picked
        // picture.
        assertEquals(picture.length(), new File(URI.create(sent.param("url"))).length());
        assertEquals(FeedBackResultActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void walkthroughGrantingStorageBringsUpThePicker() {
        // With access ignored, tapping the picture starts the walkthrough instead of the picker,
        // under request code 1000.
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        FeedBackActivity2 form = open();
        form.findViewById(R.id.m_pic_iv).performClick();
        ShadowActivity.IntentForResult walkthrough = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PermissionActivity.class.getName(), walkthrough.intent.getComponent().getClassName());
        assertEquals(1000, walkthrough.requestCode);

        PermissionActivity steps = Robolectric.buildActivity(PermissionActivity.class, walkthrough.intent).setup().get();
        // The walkthrough opens on a dialog, and its 确定 button starts the system's all-files
        // access screen for result.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        settle(50);
        // the system's all-files access screen opens; the user turns it on there and comes back
        ShadowActivity.IntentForResult settings = shadowOf(steps).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        // The mode is changed before the result is delivered, because the walkthrough's result
        // handling sees whatever mode is set at that moment.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(steps).receiveResult(settings.intent, Activity.RESULT_OK, null);
        settle(50);
        assertTrue(steps.isFinishing());

        // The walkthrough's own result code and intent are passed back to the form, so the form's
        // handling of request 1000 is what decides to open the picker.
        shadowOf(form).receiveResult(walkthrough.intent, shadowOf(steps).getResultCode(), shadowOf(steps).getResultIntent());
        assertEquals(PickerActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
