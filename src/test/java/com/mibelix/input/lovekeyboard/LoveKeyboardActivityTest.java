/*
 * Walks LoveKeyboardActivity through its three setup steps. At each step the test sets the system
 * state the activity waits for: the input method enabled in InputMethodManager, the overlay
 * permission granted, and the current subtype switched to this keyboard. After each change the
 * activity is paused and resumed, so it re-checks the state and rewrites step_tv. At the end, the
 * input-method-changed broadcast makes the activity start EmotionalMentorChatActivity with the
 * title 体验键盘, then finish.
 */
package com.mibelix.input.lovekeyboard;

import static com.mibelix.input.SessionSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.aiui.activity.main.EmotionalMentorChatActivity;
import com.mibelix.input.aiui.activity.main.LoveKeyboardActivity;
import com.mibelix.input.aiui.activity.main.ShowInputMethodPickerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

import server.BusinessServer;

/** The keyboard setup steps, from enabling the input method to its trial chat. */
@RunWith(RobolectricTestRunner.class)
public class LoveKeyboardActivityTest {

    @BeforeClass
    public static void startServer() {
        BusinessServer.shared();
    }

    @Test
    public void stepsLeadFromEnablingTheKeyboardToItsTrial() throws Exception {
        SessionSupport.signIn("13800000002");
        Application app = RuntimeEnvironment.getApplication();
        // the keyboard as Android lists it, from the manifest's service and its xml/method
        ResolveInfo service = app.getPackageManager().queryIntentServices(new Intent("android.view.InputMethod")
                .setPackage(app.getPackageName()), PackageManager.GET_META_DATA).get(0);
        InputMethodInfo keyboard = new InputMethodInfo(app, service);
        // The label is wrapped in corner brackets because every step text embeds the name in that
        // form.
        String name = "「" + keyboard.loadLabel(app.getPackageManager()) + "」";
        InputMethodManager imm = app.getSystemService(InputMethodManager.class);
        // the buttons pulse without end, so frames run only as the test moves the clock
        ShadowChoreographer.setPaused(true);

        ActivityController<LoveKeyboardActivity> controller = Robolectric.buildActivity(LoveKeyboardActivity.class).setup();
        LoveKeyboardActivity setup = controller.get();
        TextView step = setup.findViewById(R.id.step_tv);
        assertEquals("在「输入法管理」中找到" + name + "并启用", step.getText().toString());
        setup.findViewById(R.id.btn_go_settings).performClick();
        // Checks the settings intent by the fragment extra it carries, the part that opens the
        // keyboard list directly.
        assertEquals("com.android.settings.inputmethod.AvailableVirtualKeyboardFragment",
                shadowOf(setup).getNextStartedActivity().getStringExtra(":settings:show_fragment"));

        // enabled in the system settings, then back on the screen
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(keyboard));
        // The pause and resume are what make the activity notice the newly enabled keyboard and
        // move to step two.
        controller.pause().resume();
        assertEquals("第二步：开启" + name + "悬浮球", step.getText().toString());
        setup.findViewById(R.id.btn_select_keyboard).performClick();
        // The overlay permission screen is started for a result. Granting the permission before
        // delivering RESULT_OK means the activity sees it as granted when it handles the result.
        ShadowActivity.IntentForResult overlay = shadowOf(setup).getNextStartedActivityForResult();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(setup).receiveResult(overlay.intent, Activity.RESULT_OK, null);
        controller.pause().resume();
        assertEquals("第三步：在「输入法管理」中找到" + name + "并切换", step.getText().toString());
        setup.findViewById(R.id.btn_select_keyboard2).performClick();
        assertEquals(ShowInputMethodPickerActivity.class.getName(),
                shadowOf(setup).getNextStartedActivity().getComponent().getClassName());

        // switched to it in the picker
        shadowOf(imm).setCurrentInputMethodSubtype(keyboard.getSubtypeAt(0));
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        // The broadcast is delivered on the main looper, so settling lets the receiver run before
        // the next activity is read.
        settle(50);
        Intent trial = shadowOf(setup).getNextStartedActivity();
        assertEquals(EmotionalMentorChatActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals("体验键盘", trial.getStringExtra("TITLE"));
        // The setup screen finishes itself once the trial chat starts.
        assertTrue(setup.isFinishing());
    }
}
