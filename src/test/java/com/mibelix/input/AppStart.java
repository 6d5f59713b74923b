/*
 * Drives the launch flow screen by screen. Each activity is built through setup, the main looper
 * is run and a picture is saved. A showing dialog's agreement view is clicked, then the activity
 * the current one asked for is built. The loop stops when nothing was started or MAX_SCREENS
 * pictures exist. count numbers every picture, from activities, dialogs or the keyboard, so it
 * caps the whole run and keeps file names in order. startKeyboard measures and lays out the input
 * view by hand because nothing else lays it out here.
 */
package com.mibelix.input;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.mibelix.input.aiui.activity.SplashActivity;
import com.mibelix.input.lovekeyboard.MyInputMethodService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.BusinessServer;

/**
 * The start run (README): Android's part only. Robolectric creates the Application, then the
 * launcher SplashActivity; each screen the app opens next is started the way Android starts it,
 * drawn to target/screens/NN-Name.png and named on standard output. The one click it makes is the
 * user's consent on the first-run dialog, without which the app opens nothing more. Then the keyboard
 * starts the way Android starts an input method: create, input view, start input on an editor.
 * Not a test: run it with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    /**
     * Counts pictures, not activities, so a screen that also shows a dialog uses two of the eight.
     */
    private static final int MAX_SCREENS = 8;
    private final File dir = new File("target/screens");
    private int count;

    @BeforeClass
    public static void startServer() {
        // Runs once before the test's Application is created, so the shared server is already up
        // when the app first reaches it.
        BusinessServer.shared();
    }

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Besides the null check below, the cap ends the run if activities keep starting one
        // another without end.
        while (activity != null && count < MAX_SCREENS) {
            settle();
            snap(activity);
            // getLatestDialog can return a dialog that has already closed, hence the isShowing
            // check.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                snap(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
                View agree = dialog.findViewById(R.id.agreement);
                if (agree != null) {
                    agree.performClick();
                    settle();
                }
            }
            // getNextStartedActivity removes the intent it returns, so each start is followed only
            // once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // The intent names its target by class name; asSubclass turns Class.forName's result
            // into a type buildActivity accepts.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        startKeyboard();
    }

    private void startKeyboard() throws Exception {
        // Only create() goes through Robolectric; the later lifecycle calls are made directly on
        // the service.
        MyInputMethodService service = Robolectric.buildService(MyInputMethodService.class).create().get();
        View input = service.onCreateInputView();
        EditorInfo editor = new EditorInfo();
        // A new EditorInfo has inputType 0 (TYPE_NULL); this makes it a plain text field.
        editor.inputType = android.text.InputType.TYPE_CLASS_TEXT;
        service.onStartInput(editor, false);
        service.onStartInputView(editor, false);
        settle();
        int width = service.getResources().getDisplayMetrics().widthPixels;
        // Exact screen width and unbounded height, so the view takes the height its content asks
        // for; at w360dp and xxhdpi the width is 1080 pixels.
        input.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        input.layout(0, 0, input.getMeasuredWidth(), input.getMeasuredHeight());
        snap(input, "MyInputMethodService");
    }

    private static void settle() {
        // Thirty rounds of 100 ms on the looper's clock plus 50 ms of real sleep, so about 3
        // seconds of looper time and 1.5 seconds of wall time pass, which also gives other threads
        // time to finish.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set; later sleeps then return at once while the loop
                // still idles the looper.
                Thread.currentThread().interrupt();
            }
        }
    }

    private void snap(Activity activity) throws Exception {
        snap(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private void snap(View view, String name) throws Exception {
        // A view that was never laid out has size 0, which createBitmap rejects; the floor of 1
        // yields a 1×1 picture instead.
        int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // count is raised before formatting, so the first file is 01-SplashActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + count + ": " + name + " -> " + file.getPath());
    }
}
