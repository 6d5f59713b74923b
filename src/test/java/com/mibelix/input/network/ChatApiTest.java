/*
 * Calls ChatApi.sendChatApi and SensitivityCheckUtils directly, then inspects both sides: what the
 * server recorded for the command and which TextCallback method fired. The callback writes into
 * two AtomicReferences, which await() polls while running the main looper; a test moves on as soon
 * as either is set, or after 10 s. Both references are instance fields, and JUnit makes a new
 * instance per test, so one test's result never leaks into the next.
 */
package com.mibelix.input.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.mibelix.input.SessionSupport;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.utils.SensitivityCheckUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.callback.TextCallback;
import app.net.api.ApiConfig;
import server.BusinessServer;
import server.Received;

/** ChatApi.sendChatApi through the installed client (param headers, body cipher) and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatApiTest {

    private final AtomicReference<String> success = new AtomicReference<>();
    private final AtomicReference<String> failure = new AtomicReference<>();
    private final TextCallback callback = new TextCallback() {
        @Override
        public void onSuccess(String result) {
            success.set(result);
        }

        @Override
        public void onFailed(String result) {
            failure.set(result);
        }

        // The two-argument failure joins code and text with a space. For example, code "999" and
        // text "数据获取失败" give "999 数据获取失败", the value the retry test expects.
        @Override
        public void onFailed(String code, String result) {
            failure.set(code + " " + result);
        }
    };

    @BeforeClass
    public static void startServer() {
        BusinessServer.shared();
    }

    @Before
    public void reset() {
        // Clears the shared server, so lastReceived("1185") reflects only this test's request.
        BusinessServer.shared().reset();
    }

    /** DataManager.loadTools' request: the decrypted param reaches the server, the whole reply comes back. */
    @Test
    public void contentListRoundTrip() throws Exception {
        send("1185", "{\"content\":\"lovejpCats\",\"appid\":\"input\"}");

        Received received = BusinessServer.shared().lastReceived("1185");
        assertEquals("GetSampleDict", received.name);
        assertEquals("lovejpCats", received.param("content"));
        // The callback receives the server's entire reply text, not just its data part.
        assertEquals(received.reply, success.get());
        assertEquals("恋爱技巧", new JSONObject(success.get()).getJSONArray("data").getJSONObject(0).getString("name"));
        assertNull(failure.get());
    }

    /** A refused command (status not "0") reaches onFailed with the server's descinfo. */
    @Test
    public void refusalReachesOnFailedWithDescinfo() throws Exception {
        send("1185", "{\"content\":\"noSuchList\",\"appid\":\"input\"}");

        assertEquals("没有该类数据: noSuchList", failure.get());
        assertNull(success.get());
    }

    /**
     * SensitivityCheckUtils' check (requestChat) with its server out of reach: each attempt fails at
     * once, the retries get past the repeat-request check and the last one reaches onFailed.
     */
    @Test
    public void checkWhoseServerIsOutOfReachEndsInOnFailedAfterItsRetries() {
        // Points ttsUrl at port 1 on the local host, where nothing listens, so each attempt is
        // refused at once. finally restores the URL and logs out, so later tests see neither
        // change.
        SessionSupport.signIn("13800000001");
        String ttsUrl = ApiConfig.ttsUrl;
        ApiConfig.ttsUrl = "http://127.0.0.1:1";
        try {
            SensitivityCheckUtils.sensitivityCheckNew(ApplicationProvider.getApplicationContext(), "阿杰", false, callback);
            await();
        } finally {
            ApiConfig.ttsUrl = ttsUrl;
            UserInfo.getInstance().logout(ApplicationProvider.getApplicationContext());
        }

        // The server was never reached, so this code and text come from the client side.
        assertEquals("999 数据获取失败", failure.get());
    }

    private void send(String cmd, String param) {
        Context context = ApplicationProvider.getApplicationContext();
        ChatApi.sendChatApi(context, cmd, param, callback);
        await();
    }

    /** Runs the main looper until the callback has been called (at most 10 s). */
    private void await() {
        // Unlike MineSteps.await, this does not fail on timeout; it just returns and lets the
        // assertions report the missing callback. Each round idles the looper 20 ms and also
        // sleeps 20 ms of real time, so work on other threads can complete.
        long end = System.currentTimeMillis() + 10_000;
        while (success.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
