/*
 * Exercises the AI chat screens under Robolectric against the shared BusinessServer, which is
 * reset before each test along with Utils' static click clock. signIn writes a session into
 * UserInfo directly, has VipManager run the 1117 VIP and coin sync, and waits for the 1106 token
 * request that follows. tool finds a tool through DataManager's loader. ask fills in the input,
 * taps send and polls until the server has replied to a new 1010 request, which carries the
 * messages and the tool's system prompt. The tests then read the list's last row, the encrypted
 * "chat_data2" store keyed by tool name, the server's user record and the Room favourites.
 */
package com.mibelix.input.aiui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.aiui.activity.main.ChatActivity;
import com.mibelix.input.aiui.activity.main.EmotionalMentorChatActivity;
import com.mibelix.input.aiui.activity.mine.PreLoginActivity;
import com.mibelix.input.aiui.activity.mine.VipCenterActivity;
import com.mibelix.input.aiui.adapter.rv.TypingChatAdapter;
import com.mibelix.input.aiui.dialog.NoticeDialog;
import com.mibelix.input.db.AppDatabase;
import com.mibelix.input.manager.CoinManager;
import com.mibelix.input.manager.DataManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.manager.VipManager;
import com.mibelix.input.network.bean.StreamInfo;
import com.mibelix.input.network.bean.ToolsBean;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.SPUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.callback.DataCallback;
import server.BusinessServer;
import server.Received;

/** The AI tool chat (ChatActivity / EmotionalMentorChatActivity hosting AiChatFragment). */
@RunWith(RobolectricTestRunner.class)
public class AiChatTest {

    static BusinessServer server;

    @BeforeClass
    public static void startServer() {
        server = BusinessServer.shared();
    }

    /** For the other screens' tests of this package: the stand-in, started before the Application. */
    static BusinessServer startShared() {
        // Also sets the static field, so ask, signIn and the other helpers that read it work when
        // another test class calls them.
        server = BusinessServer.shared();
        return server;
    }

    @Before
    public void setUp() throws Exception {
        server.reset();
        // Resetting the click clock before each test keeps the first tap from being taken for a
        // double click left over from an earlier test.
        freshClickClock();
    }

    /**
     * Utils.isFastDoubleClick keeps the last click time in a static that outlives a test, while
     * Robolectric's clock starts again at each test: set it back as a new process would have it.
     */
    static void freshClickClock() throws Exception {
        // Reached by reflection with setAccessible, then set to 0 with a null target because the
        // field is static.
        java.lang.reflect.Field last = com.mibelix.input.utils.Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** A question streams an answer that is typed out, saved under the tool's title and shown again on reopening. */
    @Test
    public void questionStreamsTypedAnswerKeptUnderTitle() throws Exception {
        signIn("10001", "sid-10001");
        // The tool comes from the app's own loader, so the system prompt compared below is the one
        // the app sends.
        ToolsBean tool = tool("恋爱技巧");
        ChatActivity chat = openChat(tool);
        ask(chat, "怎么约她看电影？");
        String answer = "关于「怎么约她看电影？」：先真诚地说出你的想法，再耐心听听对方的感受。";
        // Waits for both the typed-out text in the last row and the saved history, because the
        // typing and the save finish at different times.
        SessionSupport.await(() -> answer.equals(lastRowText(chat))
                && SPUtils.getDecryption("chat_data2", tool.getName(), "[]").contains(answer));

        Received asked = server.lastReceived("1010");
        // The question is the last entry of the "message" array.
        JSONArray messages = asked.param.getJSONArray("message");
        assertEquals("怎么约她看电影？", messages.getJSONObject(messages.length() - 1).getString("content"));
        assertEquals(tool.getSystem(), asked.param.getString("system"));
        assertEquals(answer, lastRowText(chat));
        String saved = SPUtils.getDecryption("chat_data2", tool.getName(), "[]");
        assertTrue(saved, saved.contains("怎么约她看电影？") && saved.contains(answer));

        // Reopening the screen with the same tool shows that the saved history is loaded back;
        // another tool's key stays "[]", so histories are kept apart by tool name.
        chat.finish();
        ChatActivity again = openChat(tool);
        assertEquals(answer, lastRowText(again));
        assertEquals("[]", SPUtils.getDecryption("chat_data2", tool("帮你夸").getName(), "[]"));
    }

    /** A question that only just fits is sent, though no earlier message fits beside it. */
    @Test
    public void questionAtTheSizeLimitIsSent() throws Exception {
        signIn("10001", "sid-10001");
        ChatActivity chat = openChat(tool("恋爱技巧"));
        StreamInfo question = new StreamInfo("user");
        String content = "";
        // Adds one character at a time until the JSON of the user StreamInfo first reaches 2000
        // characters or more, so the question sits at the limit rather than well past it.
        while (GsonUtils.beanToJson(question).length() < 2000) {
            content += "问";
            question.setContent(content);
        }
        // The count taken before asking lets the assert check that exactly one more 1010 request
        // was sent.
        int before = server.received("1010").size();
        ask(chat, content);
        assertEquals(before + 1, server.received("1010").size());
    }

    /** An answered question costs a non-VIP user one coin on the server; the sync after the answer (1117) shows it. */
    @Test
    public void answeredQuestionCostsNonVipUserOneCoin() throws Exception {
        signIn("10001", "sid-10001");
        // User 10001 syncs in with 5 coins, so one answered question should leave 4.
        assertEquals(5, CoinManager.getInstance().getCoinBalance());
        int syncs = server.received("1117").size();
        ask(openChat(tool("恋爱技巧")), "怎么开口表白？");
        // Waits for three things: a new 1117 after the answer, the server's record at 4, and
        // CoinManager at 4, since the app learns of the charge only through that sync.
        SessionSupport.await(() -> server.received("1117").size() > syncs
                && server.state().user("10001").coins == 4 && CoinManager.getInstance().getCoinBalance() == 4);
        assertEquals(4, server.state().user("10001").coins);
        assertEquals(4, CoinManager.getInstance().getCoinBalance());
    }

    /** Sending needs a sign-in, then VIP or coins: a signed-out user goes to login, a user without coins to the VIP store. */
    @Test
    public void sendIsGatedBySignInThenVipOrCoins() throws Exception {
        ToolsBean tool = tool("恋爱技巧");
        // Signed out before the screen opens, so the first send goes to PreLoginActivity and no
        // 1010 is sent.
        UserInfo.getInstance().logout(context());
        ChatActivity chat = openChat(tool);
        ask(chat, "第一次约会去哪里好？");
        assertEquals(PreLoginActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        // With 0 coins set before sign-in, the 1117 sync gives the app a balance of 0, so send
        // leads to VipCenterActivity.
        server.state().user("10001").coins = 0;
        signIn("10001", "sid-10001");
        settle(2100);
        ask(chat, "第一次约会去哪里好？");
        assertEquals(VipCenterActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // Neither gated attempt reached the server.
        assertTrue(server.received("1010").isEmpty());

        // User 10002 also has 0 coins but is made VIP, which shows that VIP alone lets a question
        // through.
        server.state().user("10002").coins = 0;
        SessionSupport.vip("10002");
        signIn("10002", "sid-10002");
        settle(2100);
        ask(chat, "第一次约会去哪里好？");
        // No screen was started, so the send went ahead.
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertNotNull(server.lastReceived("1010"));
    }

    /** A 406 in the stream shows the ban dialog and the server's notice in place of the answer. */
    @Test
    public void bannedInStreamShowsBanDialogAndNotice() throws Exception {
        signIn("10001", "sid-10001");
        // The ban is set on the server after sign-in; the next 1010 answers with it, and banReason
        // is expected as the answer row's text.
        server.state().user("10001").banned = true;
        server.state().user("10001").banReason = "发布违规内容，账号已被禁言";
        ChatActivity chat = openChat(tool("恋爱技巧"));
        ask(chat, "怎么开口表白？");
        SessionSupport.await(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog && ShadowDialog.getLatestDialog().isShowing()
                && "发布违规内容，账号已被禁言".equals(lastRowText(chat)));

        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A question with a blocked word shows the server's notice and the words; a user the server no longer knows goes to login. */
    @Test
    public void rejectedQuestionShowsNoticeAndUnknownUserGoesToLogin() throws Exception {
        signIn("10001", "sid-10001");
        ChatActivity chat = openChat(tool("恋爱技巧"));
        ask(chat, "这句话有违禁词");
        // String.valueOf turns a null row text (row not laid out yet) into "null", so endsWith
        // runs without a null check.
        SessionSupport.await(() -> String.valueOf(lastRowText(chat)).endsWith("违禁词"));
        // the row ends in the blocked words (the notice set before them is typed over)
        assertTrue(lastRowText(chat), lastRowText(chat).endsWith("违禁词"));
        // Exactly one 1010 was recorded, so the rejected question was sent once.
        assertEquals(1, server.received("1010").size());

        // The server now treats 10001 as unknown; the click clock is reset so that the send
        // straight after the first one is not dropped as a double click.
        server.state().user("10001").unregistered = true;
        freshClickClock();
        ask(chat, "怎么开口表白？");
        Intent[] next = {null};
        // The Intent is captured inside the condition because getNextStartedActivity removes the
        // one it returns.
        SessionSupport.await(() -> (next[0] = shadowOf(chat).getNextStartedActivity()) != null);
        assertEquals(PreLoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** The long-press menu: collect into Room, copy to the clipboard, delete one row, clear all. */
    @Test
    public void longPressMenuCollectsCopiesDeletesAndClears() throws Exception {
        signIn("10002", "sid-10002");
        ToolsBean tool = tool("恋爱技巧");
        ChatActivity chat = openChat(tool);
        ask(chat, "吵架了怎么和好？");
        String answer = "关于「吵架了怎么和好？」：先真诚地说出你的想法，再耐心听听对方的感受。";
        // the menu refuses to collect while the answer is typed or its stream is open
        TypingChatAdapter adapter = (TypingChatAdapter) list(chat).getAdapter();
        // Waits until the answer is fully shown and the adapter reports neither isTyping nor
        // isSendFinished, the state in which the menu collects.
        SessionSupport.await(() -> answer.equals(lastRowText(chat)) && !adapter.isTyping() && !adapter.isSendFinished());

        menuOnLastRow(chat).getContentView().findViewById(R.id.collect_tv).performClick();
        // Room inserts on its own executor, so the row is read through LiveData with awaitRows
        // rather than straight after the click.
        assertEquals(answer, awaitRows(AppDatabase.getFavoriteDao().getRecentRecords(1)).get(0).recordText);

        menuOnLastRow(chat).getContentView().findViewById(R.id.copy_tv).performClick();
        // Copy asks for confirmation, and the clipboard is checked after its positive button is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(answer, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The row count is taken before the delete; the delete must remove exactly one row and
        // also drop the answer from the stored history.
        int rows = list(chat).getAdapter().getItemCount();
        menuOnLastRow(chat).getContentView().findViewById(R.id.del_tv).performClick();
        settle(200);
        assertEquals(rows - 1, list(chat).getAdapter().getItemCount());
        assertFalse(SPUtils.getDecryption("chat_data2", tool.getName(), "[]").contains(answer));

        // Delete-all, reached through the menu of the row that is now last, empties both the list
        // and the stored history back to "[]".
        menuOnLastRow(chat).getContentView().findViewById(R.id.del_all_tv).performClick();
        settle(200);
        assertEquals(0, list(chat).getAdapter().getItemCount());
        assertEquals("[]", SPUtils.getDecryption("chat_data2", tool.getName(), "[]"));
    }

    /** The mentor screen loads the tools itself and chats with the first tool's system prompt. */
    @Test
    public void mentorScreenChatsWithLoadedTool() throws Exception {
        signIn("10002", "sid-10002");
        EmotionalMentorChatActivity mentor = Robolectric.buildActivity(EmotionalMentorChatActivity.class,
                new Intent(context(), EmotionalMentorChatActivity.class).putExtra("TITLE", "情感导师")).setup().get();
        // the chat is added once the tools have loaded
        SessionSupport.await(() -> mentor.findViewById(R.id.m_input_et) != null);
        ask(mentor, "异地恋怎么维持？");
        String answer = "关于「异地恋怎么维持？」：先真诚地说出你的想法，再耐心听听对方的感受。";
        SessionSupport.await(() -> answer.equals(lastRowText(mentor)));

        // The mentor screen chats with the first loaded tool, whose system prompt equals that of
        // the tool named 恋爱技巧.
        assertEquals(tool("恋爱技巧").getSystem(), server.lastReceived("1010").param.getString("system"));
        assertEquals(answer, lastRowText(mentor));
    }

    private static ChatActivity openChat(ToolsBean tool) {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(context(), ChatActivity.class)
                .putExtra("TITLE", tool.getName()).putExtra("TEXT", tool)).setup().get();
        // One second of looper time lets posted setup work, such as restoring saved history and
        // laying out the list, finish before the test reads rows.
        settle(1000);
        return chat;
    }

    /** Types the question, taps send and waits until the stand-in has sent its whole answer. */
    static void ask(Activity screen, String question) throws Exception {
        int before = server.received("1010").size();
        ((TextView) screen.findViewById(R.id.m_input_et)).setText(question);
        screen.findViewById(R.id.m_send_iv).performClick();
        // Unlike SessionSupport.await, this gives up silently after 5 s of real time, so a gated
        // send that never reaches the server still returns and leaves the outcome to the asserts.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            List<Received> sent = server.received("1010");
            if (sent.size() > before && sent.get(sent.size() - 1).reply != null) {
                break;
            }
            settle(20);
        }
    }

    private static PopupWindow menuOnLastRow(Activity screen) {
        RecyclerView list = list(screen);
        // The last row must already be laid out, since its holder comes from
        // findViewHolderForAdapterPosition; its long-click opens the row menu.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performLongClick();
        settle(100);
        // The menu is a PopupWindow rather than a dialog, so it is fetched from the application's
        // shadow.
        return shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getLatestPopupWindow();
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recycler_view);
    }

    static String lastRowText(Activity screen) {
        return lastRowText(list(screen));
    }

    /** The text of the list's last row, or null while that row is not laid out or shows no text. */
    static String lastRowText(RecyclerView list) {
        // On an empty list the position is -1, for which no holder is found, so the method returns
        // null.
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        TextView text = last == null ? null : last.itemView.findViewById(R.id.content_tv);
        return text == null ? null : text.getText().toString();
    }

    /** Signed in as after login (UserInfo saved), then the VIP and coin sync the app runs (1117). */
    static void signIn(String userid, String sid) throws Exception {
        // Fills in the session fields a login would leave and saves them, without going through
        // LoginManager.
        UserInfo user = UserInfo.getInstance();
        user.userId = userid;
        user.sessionId = sid;
        user.authType = "SMS";
        user.save();
        int before = server.received("1117").size();
        int tokens = server.received("1106").size();
        // The empty argument and null callback serve only to make the app run its 1117 sync.
        VipManager.getInstance().consumeForVip("", null);
        long end = System.currentTimeMillis() + 5000;
        // the app asks for a new token (1106) once it has applied the 1117 answer
        while (server.received("1117").size() == before || server.lastReceived("1117").reply == null
                || server.received("1106").size() == tokens) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no 1117");
            }
            settle(20);
        }
        // 200 ms more lets the app apply the token answer before the test goes on.
        settle(200);
    }

    static ToolsBean tool(String name) {
        AtomicReference<List<ToolsBean>> tools = new AtomicReference<>();
        // loadTools answers through its callback, so the result is caught in an AtomicReference
        // and polled with settle for up to 5 s.
        DataManager.getInstance().loadTools(new DataCallback<List<ToolsBean>>() {
            @Override
            public void onSuccess(List<ToolsBean> result) {
                tools.set(result);
            }
        });
        long end = System.currentTimeMillis() + 5000;
        while (tools.get() == null && System.currentTimeMillis() < end) {
            settle(20);
        }
        // Names are matched exactly; the first tool with that name wins, and a name not found
        // fails the test.
        for (ToolsBean t : tools.get()) {
            if (name.equals(t.getName())) {
                return t;
            }
        }
        throw new AssertionError("no tool " + name);
    }

    /** The first non-empty list the Room query emits (the insert lands on Room's executor). */
    static <T> List<T> awaitRows(LiveData<List<T>> liveData) {
        AtomicReference<List<T>> value = new AtomicReference<>();
        // The observer keeps every emission; null or empty lists are passed over until a non-empty
        // one arrives, and the observer is then removed.
        Observer<List<T>> observer = value::set;
        liveData.observeForever(observer);
        SessionSupport.await(() -> value.get() != null && !value.get().isEmpty());
        liveData.removeObserver(observer);
        return value.get();
    }

    static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    static void settle(long ms) {
        // Same 20 ms slicing as SessionSupport.settle, with a 2 ms real sleep between slices.
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
