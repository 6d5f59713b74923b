/*
 * Starts the answer stream through ChatStreamService.startBdStreamNew, using a one-message user
 * history and a system prompt. Every QuestionListener callback is recorded in events as a tagged
 * string. ask() advances the main looper and sleeps in 20 ms steps until ended() sees a non-answer
 * event or 10 seconds pass. The tests then check how chunks join into a reply and that a blocked
 * question yields a single illegal-text event.
 */
package com.mibelix.input.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.network.bean.StreamInfo;
import com.mibelix.input.utils.GsonUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.callback.QuestionListener;
import okhttp3.sse.EventSource;
import server.BusinessServer;

/** The answer stream (1010, as AiChatFragment starts it) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatStreamServiceTest {

    /** What the listener got, in order: "answer:<data>", "reset", "dismiss", "illegal:<code>:<texts>:<message>". */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Each callback only appends to events; the copy-on-write list lets ended() iterate while
     * callbacks are still adding.
     */
    private final QuestionListener listener = new QuestionListener() {
        @Override
        public void onAnswered(EventSource eventSource, String question, String id, String result) {
            events.add("answer:" + result);
        }

        @Override
        public void onReset() {
            events.add("reset");
        }

        @Override
        public void onDismiss() {
            events.add("dismiss");
        }

        @Override
        public void onIllegalText(String code, List<String> illegalTexts, String message) {
            // The list's toString gives the bracketed form, so one blocked word becomes "[违禁词]" in
            // the expected string.
            events.add("illegal:" + code + ":" + illegalTexts + ":" + message);
        }
    };

    @BeforeClass
    public static void startServer() {
        BusinessServer.shared();
    }

    /** A session left by another test would be unknown to the reset stand-in: start signed out. */
    @Before
    public void reset() {
        BusinessServer.shared().reset();
        UserInfo.getInstance().logout(ApplicationProvider.getApplicationContext());
    }

    /** The answer comes as several 200 chunks (onAnswered each) that join into the reply, then onReset once. */
    @Test
    public void answerArrivesInChunksThenResets() throws Exception {
        String question = "第一次约会去哪里好？";
        ask(question);

        // The final event must be the reset, and every event before it is treated as a JSON chunk.
        String last = events.get(events.size() - 1);
        assertEquals("reset", last);
        StringBuilder joined = new StringBuilder();
        for (String e : events.subList(0, events.size() - 1)) {
            // Stripping the "answer:" prefix leaves the chunk JSON, whose answer.result pieces are
            // concatenated in arrival order.
            JSONObject chunk = new JSONObject(e.substring("answer:".length()));
            assertEquals(200, chunk.getInt("code"));
            joined.append(chunk.getJSONObject("answer").getString("result"));
        }
        // More than two events means at least two chunks plus the reset; for example three events
        // are two chunks and one reset.
        assertTrue(events.size() > 2);
        assertTrue(joined.toString(), joined.toString().startsWith("关于「" + question + "」"));
    }

    /** A question with a blocked word ends in onIllegalText alone: no chunk, no reset or dismiss. */
    @Test
    public void blockedQuestionEndsInIllegalTextOnly() throws Exception {
        ask("这句话有违禁词");
        // The extra 300 ms lets any late chunk or reset arrive, which would break the
        // single-element comparison.
        settle(300);

        assertEquals(Collections.singletonList("illegal:200:[违禁词]:内容含有敏感词，请修改后重试"), events);
    }

    private void ask(String question) {
        // The history is a JSON array holding one USER message whose content is the question.
        StreamInfo user = new StreamInfo(StreamInfo.USER);
        user.setContent(question);
        ChatStreamService.getInstance().startBdStreamNew(GsonUtils.beanToJson(Collections.singletonList(user)),
                "你是一位恋爱技巧顾问。", listener);
        // If no ending event comes within 10 seconds the loop gives up, and the test's assertions
        // then fail on whatever events arrived.
        long end = System.currentTimeMillis() + 10_000;
        while (!ended() && System.currentTimeMillis() < end) {
            settle(20);
        }
    }

    private boolean ended() {
        for (String e : events) {
            // Any reset, dismiss or illegal entry counts as the end of the stream; answer chunks
            // alone do not.
            if (!e.startsWith("answer:")) {
                return true;
            }
        }
        return false;
    }

    private static void settle(long ms) {
        // idleFor moves the main looper's clock forward and runs due tasks, while the real sleep
        // gives background work wall-clock time to deliver.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
