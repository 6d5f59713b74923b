/*
 * Business-server stand-in for tests and the start run: one request it received, as decrypted
 * (the command id, its name, the "param" object, the whole body and the caller's ids), with the
 * plain text of the answer once it has been sent.
 */
package server;

import org.json.JSONObject;

public final class Received {
    /** The command id ("1005"; "1009" / "1010" for the answer stream). */
    public final String cmd;
    /** The "cmd" name the app sent beside the id, or "" when it sent none. */
    public final String name;
    public final String path;
    /** The decrypted "param" object ({} when the app sent none). */
    public final JSONObject param;
    /** The whole decrypted body (cmd, param, base). */
    public final JSONObject body;
    public final String userid;
    public final String sid;
    public final long time = System.currentTimeMillis();
    /** The plain JSON answered (before encryption); null until it has been sent. */
    public volatile String reply;

    Received(String cmd, String name, String path, JSONObject param, JSONObject body, String userid, String sid) {
        this.cmd = cmd;
        this.name = name;
        this.path = path;
        this.param = param;
        this.body = body;
        this.userid = userid;
        this.sid = sid;
    }

    /** The param value under key as text, "" when missing (Gson's 1.0 for an int reads "1"). */
    public String param(String key) {
        return Commands.str(param, key);
    }

    @Override
    public String toString() {
        return cmd + (name.isEmpty() ? "" : " " + name) + " user=" + userid + " param=" + param;
    }
}
