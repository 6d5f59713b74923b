/*
 * Schedules Runnables on the main thread through one Handler that every implementer shares, and
 * tags each post with the implementer as its token.
 */
package app.ui.base;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * UI线程任务调度
 */
public interface ContentHost {
    Handler mainHandler = new Handler(Looper.getMainLooper()); // UI线程上的Handler

    default boolean postAtTime(Runnable proc, long uptimeMillis) {
        // Passing this as the token lets removeAllCallbacks find the post later.
        return mainHandler.postAtTime(proc, this, uptimeMillis);
    }

    default void removeCallback(Runnable proc) {
        // Removes proc whatever token it was posted with, so it also cancels the same Runnable
        // posted by another host.
        mainHandler.removeCallbacks(proc);
    }

    default Handler getHandler() {
        return mainHandler;
    }

    default void removeAllCallbacks() {
        // Clears only the messages tagged with this host.
        mainHandler.removeCallbacksAndMessages(this);
    }

    default boolean post(Runnable proc) {
        return postDelayed(proc, 0);
    }

    default boolean postDelayed(Runnable proc, long delayMillis) {
        // A negative delay such as -50 is clamped to 0, so the post runs at the current uptime.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return postAtTime(proc, SystemClock.uptimeMillis() + delayMillis);
    }
}
