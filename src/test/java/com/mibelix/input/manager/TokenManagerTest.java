/*
 * After a VIP sign-in, checks that the access token from the 1106 reply is stored and the VIP
 * status synced. It then checks that refreshToken(false) sends no new 1106 request while the token
 * is fresh, and that refreshToken(true) sends one.
 */
package com.mibelix.input.manager;

import static com.mibelix.input.SessionSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.mibelix.input.SessionSupport;
import com.mibelix.input.utils.CommonSetting;
import com.mibelix.input.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BusinessServer;

/** Token upkeep (1106) after the VIP and coin sync (1117) that follows sign-in. */
@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {

    private static BusinessServer server;

    @BeforeClass
    public static void startServer() {
        server = BusinessServer.shared();
    }

    @Before
    public void reset() {
        server.reset();
    }

    @Test
    public void tokenFromTheSyncIsKeptAndReusedUntilItNearsExpiry() throws Exception {
        SessionSupport.vip("10002");
        SessionSupport.signIn("13800000002");
        // The token is taken from the reply the server recorded, so the test does not depend on
        // the token's value.
        String token = new JSONObject(server.lastReceived("1106").reply).getString("access_token");
        SessionSupport.await(() -> token.equals(SPUtils.get("access_token", "")));
        assertEquals("1", CommonSetting.instance().getVipStatus());

        // Clearing the records means any 1106 seen from here on was caused by the refresh calls
        // below.
        server.clearReceived();
        TokenManager.getInstance().refreshToken(false);
        // The sleep and settle give a background refresh time to reach the server before its
        // absence is asserted.
        Thread.sleep(300);
        settle(200);
        assertNull(server.lastReceived("1106"));

        TokenManager.getInstance().refreshToken(true);
        // A forced refresh must reach the server; awaitReceived waits up to 5000 ms for it.
        assertNotNull(server.awaitReceived("1106", 5000));
    }
}
