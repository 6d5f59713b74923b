package com.mibelix.input.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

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

import server.BusinessServer;

/** H24-OWNED. J24: the customer-service QR code (1186), fetched once and kept while it is valid. */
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

    private static void open() {
        Robolectric.buildActivity(ContactCustomerServiceActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ContactCustomerServiceActivity.class)).setup();
    }

    @Test
    public void qrCodeIsFetchedForTheUserThenReusedFromThePrefs() throws Exception {
        SessionSupport.signIn("13800000001");
        open();
        SessionSupport.await(() -> !"".equals(SPUtils.get("CreateQyQrCode10001", "")));
        String app = ApplicationProvider.getApplicationContext().getString(R.string.app_name);
        assertEquals(app + "_安卓_10001", server.lastReceived("1186").param("remarkState"));

        server.clearReceived();
        open();
        Thread.sleep(300);
        SessionSupport.settle(200);
        assertNull(server.lastReceived("1186"));
    }
}
