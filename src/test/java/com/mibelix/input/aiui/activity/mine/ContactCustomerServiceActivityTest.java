/*
 * Tests the customer-service QR screen, with the server reset before each test. The first test
 * opens the screen and waits for the code to be stored in prefs under a key ending in the user id,
 * then checks the remark that was sent. It clears the received log and opens the screen again to
 * show the image now comes without a new request. The second test grants all-files access on
 * emulated shared storage, saves the shown code, and checks that one JPEG row went into the images
 * media store.
 */
package com.mibelix.input.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import server.BusinessServer;

/** The customer-service QR code (1186), fetched once and kept while it is valid, and saved. */
@RunWith(RobolectricTestRunner.class)
public class ContactCustomerServiceActivityTest {

    private static BusinessServer server;

    @BeforeClass
    public static void startServer() {
        server = BusinessServer.shared();
    }

    @Before
    public void reset() {
        server.reset();
    }

    private static ContactCustomerServiceActivity open() {
        return Robolectric.buildActivity(ContactCustomerServiceActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ContactCustomerServiceActivity.class)).setup().get();
    }

    @Test
    public void qrCodeIsFetchedForTheUserThenReusedFromThePrefs() throws Exception {
        SessionSupport.signIn("13800000001");
        open();
        // The key is CreateQyQrCode followed by the user id, 10001 for this sign-in, and the wait
        // ends once a value is stored under it.
        SessionSupport.await(() -> !"".equals(SPUtils.get("CreateQyQrCode10001", "")));
        String app = ApplicationProvider.getApplicationContext().getString(R.string.app_name);
        // The remark is the app name, then _安卓_, then the user id, for example
        // <app_name>_安卓_10001.
        assertEquals(app + "_安卓_10001", server.lastReceived("1186").param("remarkState"));

        // Clearing the log lets the null check below prove that the second screen made no request.
        server.clearReceived();
        ImageView qr = open().findViewById(R.id.qr_iv);
        // Waiting for the drawable shows the second screen still displays a code without asking
        // the server.
        SessionSupport.await(() -> qr.getDrawable() != null);
        assertNull(server.lastReceived("1186"));
    }

    @Test
    public void saveWithStorageAccessPutsTheQrCodeInTheGallery() {
        SessionSupport.signIn("13800000001");
        // A phone with shared storage, where the user has allowed all-files access.
        ShadowEnvironment.addExternalDir("sdcard");
        // The permission is granted on the application's shadow, so checks the activity makes
        // against the app see it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ContactCustomerServiceActivity activity = open();
        ImageView qr = activity.findViewById(R.id.qr_iv);
        SessionSupport.await(() -> qr.getDrawable() != null);

        activity.findViewById(R.id.save_tv).performClick();
        SessionSupport.await(() -> "成功保存到相册".equals(ShadowToast.getTextOfLatestToast()));

        // Only inserts into the external images table count; exactly one means the code was saved
        // once, and the MIME check shows it was saved as a JPEG.
        List<ContentValues> saved = shadowOf(activity.getContentResolver()).getInsertStatements().stream()
                .filter(s -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(s.getUri()))
                .map(s -> s.getContentValues()).collect(Collectors.toList());
        assertEquals(1, saved.size());
        assertEquals("image/jpeg", saved.get(0).getAsString(MediaStore.Images.Media.MIME_TYPE));
    }
}
