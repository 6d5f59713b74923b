/*
 * Tests the Create tab, which is MainActivity opened at index 2 after MainTabs.freshInstall and a
 * sign-in. open() waits until the fragment holds its tools list. The tests then tap tiles as touch
 * events and read the intents that MainActivity recorded as started. One test follows the normal
 * path into ChatActivity and the script generator. The other stores a minors password and expects
 * both taps to be blocked by a notice instead.
 */
package com.mibelix.input.aiui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.aiui.activity.MainActivity;
import com.mibelix.input.aiui.activity.SpeechGeneratorTabActivity;
import com.mibelix.input.aiui.activity.main.ChatActivity;
import com.mibelix.input.network.bean.ToolsBean;
import com.mibelix.input.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BusinessServer;

/** The Create tab (CreateFragment) inside MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class CreateFragmentTest {

    private static final String MINORS_NOTICE = "青少年保护模式下该功能不能使用。如果您是家长，可通过【我的-设置】页面关闭青少年保护模式。";

    @BeforeClass
    public static void startServer() {
        BusinessServer.shared();
    }

    private MainActivity open() throws Exception {
        MainTabs.freshInstall();
        SessionSupport.signIn("13800000001");
        MainActivity activity = MainTabs.open(2);
        // The fragment is found through one of its own views, so the tab must already be laid out
        // for this lookup to work.
        CreateFragment tab = FragmentManager.findFragment(activity.findViewById(R.id.m_help_praising_ll));
        // a tile opens its tool only once the tools (1185) have reached the tab
        SessionSupport.await(() -> tab.toolsList != null);
        return activity;
    }

    @Test
    public void aToolTileOpensTheChatWithThatToolAndScriptGenerationItsScreen() throws Exception {
        MainActivity activity = open();

        MainTabs.tap(activity.findViewById(R.id.m_help_praising_ll));

        // getNextStartedActivity also removes the intent it returns, so the later check sees only
        // the script generator's start.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("帮你夸", started.getStringExtra("TITLE"));
        // The whole tool travels as a parcelable under TEXT, so its name and system prompt must
        // match the tool the server returned.
        ToolsBean tool = started.getParcelableExtra("TEXT");
        assertEquals("帮你夸", tool.getName());
        assertEquals("你是一位擅长赞美的助手。", tool.getSystem());

        MainTabs.tap(activity.findViewById(R.id.scriptGenerationIv));
        assertEquals(SpeechGeneratorTabActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void minorsProtectionBlocksLoveSkillsAndScriptGeneration() throws Exception {
        MainActivity activity = open();
        // The password is stored after the tab has loaded, so the block is decided at tap time,
        // not at load time.
        SPUtils.put("protectionMinors", "1234");

        MainTabs.tap(activity.findViewById(R.id.m_love_skills_fl));
        MainTabs.tap(activity.findViewById(R.id.scriptGenerationIv));

        // Neither tap starts a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        int notices = 0;
        // Only dialogs that are still showing and carry the notice are counted, one per blocked
        // tap, so a count of 2 means each tile showed its own notice.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && SessionSupport.withText(dialog.getWindow().getDecorView(), MINORS_NOTICE) != null) {
                notices++;
            }
        }
        assertEquals(2, notices);
    }
}
