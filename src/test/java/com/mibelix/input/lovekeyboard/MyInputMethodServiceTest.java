/*
 * Runs MyInputMethodService under Robolectric against a real EditText and checks what the keys
 * commit. startKeyboard() reproduces the system's start sequence and attaches the input view to a
 * window so it is laid out and clickable. tap() finds a key by its label and clicks it. Before
 * starting, tests set up the layout flags, sign-in, a persona row or the clipboard as needed. They
 * then check the field text, the requests BusinessServer recorded, and the activities started.
 * reset() runs before each test, so lastReceived sees only that test's traffic.
 */
package com.mibelix.input.lovekeyboard;

import static com.mibelix.input.SessionSupport.settle;
import static com.mibelix.input.SessionSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.aiui.activity.mine.SetActivity;
import com.mibelix.input.aiui.activity.mine.VipCenterStreamlineActivity;
import com.valmetia.imemodule.view.keyboard.KeyboardManager;

import inputmode.KeyboardModeStore;
import com.mibelix.input.db.AppDatabase;
import com.mibelix.input.network.bean.PersonalTable;
import com.mibelix.input.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BusinessServer;
import server.Received;

/** The input method as Android runs it, typing into a real text field. */
@RunWith(RobolectricTestRunner.class)
public class MyInputMethodServiceTest {

    /**
     * The service, its input view and the target field are set by startKeyboard(); tap() and the
     * tests need them, so each test calls it first.
     */
    private MyInputMethodService service;
    private View input;
    private EditText field;

    @BeforeClass
    public static void startServer() {
        BusinessServer.shared();
    }

    @Before
    public void reset() {
        BusinessServer.shared().reset();
    }

    /**
     * As Android does: the service is created and builds its input view, a field's connection
     * starts input, the view starts for the field; the view is then shown in a window of its own,
     * as the service's soft-input window would show it.
     */
    private void startKeyboard() {
        Context context = ApplicationProvider.getApplicationContext();
        // create() runs onCreate, which has to happen before onCreateInputView.
        service = Robolectric.buildService(MyInputMethodService.class).create().get();
        input = service.onCreateInputView();
        field = new EditText(context);
        EditorInfo editor = new EditorInfo();
        // The EditText supplies the InputConnection that the service commits through, so
        // everything typed lands in field.
        InputConnection connection = field.onCreateInputConnection(editor);
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(connection, editor);
        service.onStartInputView(editor, false);
        // addView attaches the view to a window so it is measured and laid out; without it,
        // withText would find keys that cannot be clicked.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(input, params);
        settle(100);
    }

    private void tap(String label) {
        // Failing with the label in the message, instead of a null pointer, shows which key the
        // layout lacks.
        View key = withText(input, label);
        assertNotNull("no key " + label, key);
        key.performClick();
        settle(20);
    }

    @Test
    public void typedLettersComposeThenSpaceCommitsThem() {
        // The 26-key pinyin layout, set as the first-run guide sets it (another test may leave 9-key).
        KeyboardModeStore.INSTANCE.setFlags(4096 | 0x11);
        startKeyboard();
        tap("n");
        tap("i");
        // The pinyin shows in the field while it is still composing.
        assertEquals("ni", field.getText().toString());
        tap("空格");
        // Space commits the composed "ni" unchanged, and the comma follows it, giving "ni，".
        tap("，");
        assertEquals("ni，", field.getText().toString());
    }

    @Test
    public void nineKeyTypesTheLetterPickedFromItsGroup() {
        // The 9-key pinyin layout, as the first-run guide stores it.
        KeyboardModeStore.INSTANCE.setFlags(8192 | 0x11);
        startKeyboard();
        tap("GHI");
        // The group key first composes its first letter, g. Picking i from the group then replaces
        // it, so the field holds "i", not "gi".
        assertEquals("g", field.getText().toString());
        tap("i");
        assertEquals("i", field.getText().toString());
    }

    @Test
    public void helpReplyStreamsTheAnswerToThePastedMessageIntoTheField() throws InterruptedException {
        SessionSupport.signIn("13800000001");
        addPersona();
        copy("今晚一起吃饭吗？");
        startKeyboard();
        // The draft in the field is expected to be replaced entirely by the streamed answer.
        field.setText("草稿");

        openHelpReply();
        // The persona list in the panel loads asynchronously, so the test waits for the 暖男 row
        // before tapping it.
        SessionSupport.await(() -> SessionSupport.rowWithText(input, "暖男") != null);
        Thread.sleep(2100); // taps on the list closer than 2 s apart are refused, across tests too
        SessionSupport.rowWithText(input, "暖男").performClick();

        // The expected text quotes the clipboard message, so the assertion also proves the pasted
        // text was sent.
        String answer = "关于「帮回复，今晚一起吃饭吗？」：先真诚地说出你的想法，再耐心听听对方的感受。";
        SessionSupport.await(() -> answer.equals(field.getText().toString()));
        // The reply request must carry this promptId and the signed-in user's id.
        Received asked = BusinessServer.shared().lastReceived("1009");
        assertEquals("11430", asked.param("promptId"));
        assertEquals("10001", asked.userid);
    }

    @Test
    public void helpReplyWithoutPasteOrTrialsAsksNothing() throws InterruptedException {
        // This account has no trials left, which produces the second refusal below.
        SessionSupport.signIn("13800000003");
        addPersona();
        startKeyboard();
        openHelpReply();
        TextView tip = input.findViewById(R.id.tip_tv);
        SessionSupport.await(() -> SessionSupport.rowWithText(input, "暖男") != null);

        Thread.sleep(2100); // taps on the list closer than 2 s apart are refused, across tests too
        SessionSupport.rowWithText(input, "暖男").performClick();
        // With nothing pasted, the panel refuses with a tip and sends nothing.
        assertEquals("请先粘贴", tip.getText().toString());

        copy("在吗？");
        // The paste control reads the clipboard just filled, so the next tap gets past the paste
        // check.
        input.findViewById(R.id.m_paste_ll).performClick();
        Thread.sleep(2100);
        SessionSupport.rowWithText(input, "暖男").performClick();
        // Once pasted, the next refusal is the trial limit: it opens the VIP store and still sends
        // no request.
        assertEquals("试用次数已用完", tip.getText().toString());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipCenterStreamlineActivity.class.getName(), store.getComponent().getClassName());
        assertNull(BusinessServer.shared().lastReceived("1009"));
    }

    @Test
    public void refusedPolishGivesTheUsersTextBack() throws InterruptedException {
        SessionSupport.signIn("13800000001");
        startKeyboard();
        // The field text is what the polish request sends; the server refuses it.
        field.setText("这句话有违禁词");
        tap("帮润色");
        Thread.sleep(2100); // taps closer than 2 s apart are refused, across tests too
        // The first tap opens the polish panel, and this button, found by its string resource,
        // sends the request.
        tap(RuntimeEnvironment.getApplication().getString(R.string.help_polish));
        // After the refusal, the field must hold the user's own sentence again.
        SessionSupport.await(() -> BusinessServer.shared().lastReceived("1009") != null
                && "这句话有违禁词".equals(field.getText().toString()));
    }

    @Test
    public void minorsProtectionKeepsTheOpenerPanelShut() {
        // Storing a value under protectionMinors turns the protection on; it is removed below to
        // turn it off.
        SPUtils.put("protectionMinors", "123456");
        startKeyboard();
        tap("帮开场");
        Intent blocked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), blocked.getComponent().getClassName());
        // The blocked tap starts SetActivity with key "1" and leaves the current container
        // unchanged.
        assertEquals("1", blocked.getStringExtra("key"));
        assertFalse(KeyboardManager.getInstance().getCurrentContainer() instanceof HelpStartContainer);

        SPUtils.remove("protectionMinors");
        tap("帮开场");
        // With the value removed, the same key opens HelpStartContainer.
        assertTrue(KeyboardManager.getInstance().getCurrentContainer() instanceof HelpStartContainer);
    }

    private static void addPersona() {
        // The stored sex is set before the persona is inserted, and the help-reply panel is then
        // expected to list 暖男.
        SPUtils.put("SP_KEY_SEX", "男");
        PersonalTable persona = new PersonalTable();
        persona.name = "暖男";
        persona.job = "教师";
        persona.hobby = "看书";
        // The insert's future is not waited on; the tests instead wait for the row to appear in
        // the panel.
        AppDatabase.getPersonalDao().insert(persona);
    }

    private static void copy(String text) {
        Context context = ApplicationProvider.getApplicationContext();
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** The 帮回复 menu entry; on first use the panel asks for clipboard consent, given here. */
    private void openHelpReply() {
        tap("帮回复");
        // On first use this is the clipboard consent dialog; tapping 同意 lets the panel go on.
        Dialog consent = ShadowDialog.getLatestDialog();
        withText(consent.getWindow().getDecorView(), "同意").performClick();
        settle(200);
    }
}
