/*
 * Fixes the setup order for the tab tests: freshInstall resets the server and the app's static
 * singletons and stores the first-run preferences, then the test signs in, then open starts
 * MainActivity on a tab. Signing in must come after freshInstall, because freshInstall clears
 * UserInfo. tap sends a real down-and-up pair so that click handling follows normal touch rules.
 * awaitValue reads one delivered value from a Room LiveData.
 */
package com.mibelix.input.aiui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.mibelix.input.BaseApplication;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.aiui.activity.MainActivity;
import com.mibelix.input.aiui.activity.SplashActivity;
import com.mibelix.input.db.AppDatabase;
import com.mibelix.input.manager.DataManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import server.BusinessServer;

/**
 * Shared steps of the four tab tests: MainActivity started as after the first-run guide (consent
 * version, "GUIDE", sex and age stored) on a fresh install, with the tab picked by its "index"
 * extra, and a tap delivered as touch events.
 */
final class MainTabs {

    private MainTabs() {
    }

    /** A fresh install whose server stand-in is back at its seed; sign in after this, then open. */
    static BusinessServer freshInstall() throws Exception {
        BusinessServer server = BusinessServer.shared();
        server.reset();
        // Robolectric keeps the app's static singletons from earlier tests: a fresh install has
        // no signed-in user, neither the tools DataManager caches nor rows in the Room database.
        UserInfo.userId = "";
        UserInfo.guestId = "";
        UserInfo.sessionId = "";
        // Each private instance field is nulled by reflection so the next use builds a new object;
        // a wrong field name throws NoSuchFieldException and fails the test.
        clearStatic(UserInfo.class, "instance");
        clearStatic(DataManager.class, "instance");
        clearStatic(AppDatabase.class, "instance");
        // A phone has shared storage (MainActivity checks all-files access against it); the home
        // tab's endless animations would keep Robolectric's idle() drawing frames forever, so
        // frames run only as the tests move the clock.
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowChoreographer.setPaused(true);
        // The stored version code, the GUIDE flag, the sex and the age are what the first-run
        // guide leaves behind, so MainActivity starts as it would after that guide.
        SPUtils.put(SplashActivity.VERSION_KEY, Utils.getVersionCode());
        SPUtils.put("GUIDE", "1");
        SPUtils.put("SP_KEY_SEX", "男");
        SPUtils.put("SP_KEY_AGE", "00后");
        return server;
    }

    /**
     * MainActivity on the tab of this index. The screens it opens itself on start (the VIP store
     * for a non-VIP user on the first tab) are dropped from its started list: they are not the tab's.
     */
    static MainActivity open(int index) {
        Intent intent = new Intent(BaseApplication.getInstance(), MainActivity.class).putExtra("index", index);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The 1500 ms give the start-up requests and delayed work time to run before the list of
        // started activities is cleared.
        SessionSupport.settle(1500);
        // Cleared so that a test's getNextStartedActivity sees only what its own taps start.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Touch down and up on the view, as a finger would: only a clickable view takes it as a click. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events land at (1, 1) inside the view, with the up 50 ms after the down, which is
        // well short of a long press.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // Pooled events are returned to the pool once both have been dispatched.
        down.recycle();
        up.recycle();
        SessionSupport.settle(200);
    }

    /** The first value the LiveData (a Room query) delivers on the main looper. */
    static <T> T awaitValue(LiveData<T> live) {
        AtomicReference<T> value = new AtomicReference<>();
        Observer<T> observer = value::set;
        // observeForever needs no lifecycle owner, and the observer is removed in the finally
        // block so that a failed wait does not leave it attached.
        live.observeForever(observer);
        try {
            // A null value counts as not yet delivered, so a query that yields null would keep
            // this waiting until the await gives up.
            SessionSupport.await(() -> value.get() != null);
        } finally {
            live.removeObserver(observer);
        }
        return value.get();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
