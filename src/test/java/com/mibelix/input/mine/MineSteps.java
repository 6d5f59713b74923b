/*
 * Static helpers shared by the account tests: they give an application context, seed or clear the
 * UserInfo session, check whether the server has answered a command, and wait by running the main
 * looper.
 */
package com.mibelix.input.mine;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.mibelix.input.SessionSupport;
import com.mibelix.input.manager.UserInfo;

import java.util.function.BooleanSupplier;

import server.BusinessServer;
import server.Received;

/**
 * Shared steps of the account, profile and VIP tests: the session the app keeps after a login
 * (as AccountAuthRequest stores it), letting the main looper run, and waiting for an answer.
 */
final class MineSteps {

    private MineSteps() {
    }

    static Context app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Stores a seed user's session the way AccountAuthRequest does after 1004. */
    static void signIn(String userid, String sid, String name, String phone) {
        // Sets every field on the singleton and then calls save(). The values follow one pattern
        // per phone: for example, 13800000001 gives authPassword "13800000001input" and that phone
        // as authName and authUnionid.
        UserInfo user = UserInfo.getInstance();
        user.userId = userid;
        user.sessionId = sid;
        user.name = name;
        user.authType = "SMS";
        user.authName = phone;
        user.authPassword = phone + "input";
        user.authUnionid = phone;
        user.telephone = phone;
        user.save();
    }

    /** Back to no session, the way SetActivity's logout leaves it. */
    static void signOut() {
        UserInfo.getInstance().logout(app());
    }

    static boolean replied(BusinessServer server, String cmd) {
        Received r = server.lastReceived(cmd);
        // Returns false both when the command was never received and when it arrived but has no
        // reply yet.
        return r != null && r.reply != null;
    }

    /** Runs the main looper until the condition holds (fails after 30 s). */
    static void await(BooleanSupplier condition) {
        // Checks the condition every 20 ms of looper time. Once it holds, 200 ms more lets any
        // follow-up work posted by the same answer run before the test asserts.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            settle(20);
        }
        settle(200);
    }

    static void settle(long ms) {
        SessionSupport.settle(ms);
    }
}
