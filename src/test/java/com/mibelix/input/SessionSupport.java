/*
 * Gives the Robolectric tests shared steps. signIn drives LoginManager's SMS login, then polls
 * through await until the login callback has fired, UserInfo is valid and the BusinessServer has
 * answered both a 1117 sync and the 1106 token request that follows it. await and settle advance
 * the main looper's clock in 20 ms slices, with short real sleeps between slices, so replies
 * posted from other threads get run. withText and rowWithText search a view tree for a visible
 * TextView by its first line of text. vip edits only the server's user record, and the tests call
 * it before signing in.
 */
package com.mibelix.input;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibelix.input.manager.LoginManager;
import com.mibelix.input.manager.UserInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BusinessServer;
import server.Received;

/**
 * Shared steps of the settings, support and keyboard tests: signing in the way the phone login
 * does (LoginManager's SMS path against the stand-in, which then syncs VIP and coins through
 * 1117), letting the main looper run, and finding a view by the text it shows.
 */
public final class SessionSupport {

    private SessionSupport() {
    }

    /** Signs in the seed user with this phone number and waits for the VIP and coin sync. */
    public static void signIn(String phone) {
        BusinessServer server = BusinessServer.shared();
        // A one-element array lets the anonymous callback set a flag that the lambda below reads,
        // since captured locals must be effectively final.
        boolean[] done = {false};
        LoginManager.getInstance(BaseApplication.getInstance()).loginWithSms(phone, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailed(String error) {
                // Throwing from the callback makes a failed login fail the test when the looper
                // runs it, instead of waiting out the 10 s limit.
                throw new AssertionError("login failed: " + error);
            }
        });
        // The app asks for a new token (1106) once it has applied the 1117 answer.
        await(() -> done[0] && UserInfo.getInstance().isValid() && replied(server.lastReceived("1117"))
                && replied(server.lastReceived("1106")));
    }

    /** Makes the stand-in's user with this id VIP until 2099 (the seed has no VIP user). */
    public static void vip(String userid) {
        // Only the server-side record changes; the app learns of it through a later 1117 sync,
        // such as the one signIn waits for.
        BusinessServer.shared().state().user(userid).vipStatus = "1";
        BusinessServer.shared().state().user(userid).vipendtime = "2099-12-31 23:59:59";
    }

    private static boolean replied(Received received) {
        // A request counts as answered only once the server has attached a reply; a null Received
        // means that request was never seen.
        return received != null && received.reply != null;
    }

    /** Runs the main looper until the condition holds (fails after 10 s). */
    public static void await(BooleanSupplier condition) {
        // The 10 s limit counts real time, while each round also moves the looper's own clock
        // forward by 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            settle(20);
        }
        // After the condition holds, 100 ms more (five slices) lets follow-up work posted by the
        // same reply run before the caller asserts.
        settle(100);
    }

    public static void settle(long ms) {
        // Steps in 20 ms slices, rounding up: settle(100) makes five steps, settle(30) makes two
        // (40 ms), and settle(0) does nothing.
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The short real sleep gives other threads time to post onto the main looper
                // between slices.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it, and the loop carries on.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The list row (a RecyclerView's child) that shows label, for lists that listen on whole rows. */
    public static View rowWithText(View root, String label) {
        View view = withText(root, label);
        // Climbs parents until the view's parent is a RecyclerView, which makes it a whole item
        // row; reaching a parent that is not a View yields null.
        while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** The first shown view under root whose text, up to its first line break, is label. */
    public static TextView withText(View root, String label) {
        // An invisible or gone view is skipped with its whole subtree, so hidden copies of a label
        // are never matched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView) {
            String text = String.valueOf(((TextView) root).getText());
            // Only the text before the first '\n' is compared: "Label\nmore" matches label
            // "Label", while a one-line text must equal label exactly.
            int cut = text.indexOf('\n');
            if ((cut < 0 ? text : text.substring(0, cut)).equals(label)) {
                return (TextView) root;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
