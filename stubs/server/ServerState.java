/*
 * Business-server stand-in for tests and the start run: its in-memory state (users and sessions,
 * coins and VIP, bills, orders, agreements, feedback, SMS codes, tokens, the content lists), seeded
 * from stubs/server/seed.json. Everything here is guarded by the instance's lock; the public fields
 * of User, Order and Feedback may be read (and, to set a scene, written) by a test.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerState {

    /** One account: a registered user or a visitor (guest). */
    public static class User {
        public String userid = "";
        public String guestid = "";
        public String name = "";
        public int sex = 2;
        public String telephone = "";
        public String qq = "";
        public String weixin = "";
        public String email = "";
        public String photo = "";
        public String province = "";
        public String city = "";
        public String area = "";
        public String authtype = "";
        public String authname = "";
        public String authpassword = "";
        public String authunionid = "";
        public String deviceid = "";
        public int coins = 0;
        /** "1" VIP, "0" never VIP, "-1" expired. */
        public String vipStatus = "0";
        public String vipendtime = "";
        public String svipendtime = "";
        public boolean banned = false;
        public String banReason = "";
        /** Set by 1037; an unregistered user is unknown to every later command. */
        public boolean unregistered = false;

        JSONObject toJson() {
            JSONObject o = new JSONObject();
            try {
                o.put("userid", userid);
                if (!guestid.isEmpty()) {
                    o.put("guestid", guestid);
                }
                o.put("name", name);
                o.put("sex", String.valueOf(sex));
                o.put("telephone", telephone);
                o.put("qq", qq);
                o.put("weixin", weixin);
                o.put("email", email);
                o.put("photo", photo);
                o.put("province", province);
                o.put("city", city);
                o.put("area", area);
                o.put("authtype", authtype);
                o.put("coins", String.valueOf(coins));
                o.put("vipStatus", vipStatus);
                o.put("vipendtime", vipendtime);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return o;
        }
    }

    /** An order made by 1039, 1127 or 1144; it is never paid. */
    public static class Order {
        public String outTradeNo;
        public String userid;
        public String command;
        public String productName;
        public String fee;
        public String status = "WAIT_BUYER_PAY";
        public JSONObject params;
    }

    /** What 1112 stored. */
    public static class Feedback {
        public String userid;
        public JSONObject params;
        public long time;
    }

    private final Object lock = new Object();

    final Map<String, User> users = new LinkedHashMap<>();
    /** sid -> userid */
    final Map<String, String> sessions = new LinkedHashMap<>();
    final List<JSONObject> bills = new ArrayList<>();
    final List<JSONObject> agreements = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    /** telephone -> last code sent by 1057 */
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final List<String> tokens = new ArrayList<>();
    JSONArray products = new JSONArray();
    JSONArray coupons = new JSONArray();
    JSONObject config = new JSONObject();
    JSONObject dicts = new JSONObject();
    JSONArray scripts = new JSONArray();
    JSONArray talkRecords = new JSONArray();
    JSONArray courses = new JSONArray();
    JSONObject personas = new JSONObject();
    JSONObject qrCode = new JSONObject();
    final List<String> blockedWords = new ArrayList<>();
    int nextUserId = 200001;
    int nextSerial = 1;

    ServerState(String seedJson) {
        load(seedJson);
    }

    Object lock() {
        return lock;
    }

    /** Drops everything and loads the seed again. */
    void load(String seedJson) {
        synchronized (lock) {
            users.clear();
            sessions.clear();
            bills.clear();
            agreements.clear();
            orders.clear();
            feedbacks.clear();
            smsCodes.clear();
            tokens.clear();
            blockedWords.clear();
            try {
                JSONObject seed = new JSONObject(seedJson);
                nextUserId = seed.optInt("nextUserId", 200001);
                nextSerial = 1;
                JSONArray us = seed.optJSONArray("users");
                for (int i = 0; us != null && i < us.length(); i++) {
                    User u = userFromJson(us.getJSONObject(i));
                    users.put(u.userid, u);
                    String sid = us.getJSONObject(i).optString("sid", "");
                    if (!sid.isEmpty()) {
                        sessions.put(sid, u.userid);
                    }
                }
                copyInto(seed.optJSONArray("bills"), bills);
                copyInto(seed.optJSONArray("agreements"), agreements);
                products = arr(seed, "products");
                coupons = arr(seed, "coupons");
                scripts = arr(seed, "scripts");
                talkRecords = arr(seed, "talkRecords");
                courses = arr(seed, "courses");
                config = obj(seed, "config");
                dicts = obj(seed, "dicts");
                personas = obj(seed, "personas");
                qrCode = obj(seed, "qrCode");
                JSONArray words = seed.optJSONArray("blockedWords");
                for (int i = 0; words != null && i < words.length(); i++) {
                    blockedWords.add(words.getString(i));
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException("bad seed: " + e.getMessage(), e);
            }
        }
    }

    private static User userFromJson(JSONObject o) {
        User u = new User();
        u.userid = o.optString("userid", "");
        u.guestid = o.optString("guestid", "");
        u.name = o.optString("name", "");
        u.sex = o.optInt("sex", 2);
        u.telephone = o.optString("telephone", "");
        u.qq = o.optString("qq", "");
        u.weixin = o.optString("weixin", "");
        u.email = o.optString("email", "");
        u.photo = o.optString("photo", "");
        u.authtype = o.optString("authtype", "");
        u.authname = o.optString("authname", "");
        u.authpassword = o.optString("authpassword", "");
        u.authunionid = o.optString("authunionid", "");
        u.coins = o.optInt("coins", 0);
        u.vipStatus = o.optString("vipStatus", "0");
        u.vipendtime = o.optString("vipendtime", "");
        u.svipendtime = o.optString("svipendtime", "");
        u.banned = o.optBoolean("banned", false);
        u.banReason = o.optString("banReason", "");
        return u;
    }

    private static void copyInto(JSONArray from, List<JSONObject> to) throws JSONException {
        for (int i = 0; from != null && i < from.length(); i++) {
            to.add(new JSONObject(from.getJSONObject(i).toString()));
        }
    }

    private static JSONArray arr(JSONObject seed, String key) throws JSONException {
        JSONArray a = seed.optJSONArray(key);
        return a == null ? new JSONArray() : new JSONArray(a.toString());
    }

    private static JSONObject obj(JSONObject seed, String key) throws JSONException {
        JSONObject o = seed.optJSONObject(key);
        return o == null ? new JSONObject() : new JSONObject(o.toString());
    }

    // ---- lookups used by the commands (callers hold the lock) ----

    /** The user with this user id or guest id, unless unregistered. */
    User findUser(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        User u = users.get(id);
        if (u == null) {
            for (User each : users.values()) {
                if (id.equals(each.guestid)) {
                    u = each;
                    break;
                }
            }
        }
        return u == null || u.unregistered ? null : u;
    }

    User findUserByAuth(String authtype, String authname, String authunionid) {
        for (User u : users.values()) {
            if (u.unregistered) {
                continue;
            }
            if (!authname.isEmpty() && authname.equals(u.authname) && authtype.equalsIgnoreCase(u.authtype)) {
                return u;
            }
            if (!authunionid.isEmpty() && authunionid.equals(u.authunionid) && authtype.equalsIgnoreCase(u.authtype)) {
                return u;
            }
        }
        return null;
    }

    User findVisitorByDevice(String deviceid) {
        if (deviceid == null || deviceid.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (!u.unregistered && !u.guestid.isEmpty() && deviceid.equals(u.deviceid)) {
                return u;
            }
        }
        return null;
    }

    String newUserId() {
        return String.valueOf(nextUserId++);
    }

    String newSession(User u) {
        String sid = "sid-" + u.userid + "-" + (nextSerial++);
        sessions.put(sid, u.userid);
        return sid;
    }

    String serial(String prefix) {
        return prefix + System.currentTimeMillis() + "" + (nextSerial++);
    }

    // ---- read access for tests ----

    /** The user with this id (user id or guest id), or null; unregistered users are returned too. */
    public User user(String id) {
        synchronized (lock) {
            User u = users.get(id);
            if (u != null) {
                return u;
            }
            for (User each : users.values()) {
                if (id.equals(each.guestid)) {
                    return each;
                }
            }
            return null;
        }
    }

    public List<User> users() {
        synchronized (lock) {
            return new ArrayList<>(users.values());
        }
    }

    /** The session ids that currently sign in the user with this id. */
    public List<String> sessionsOf(String userid) {
        synchronized (lock) {
            List<String> out = new ArrayList<>();
            for (Map.Entry<String, String> e : sessions.entrySet()) {
                if (e.getValue().equals(userid)) {
                    out.add(e.getKey());
                }
            }
            return out;
        }
    }

    /** The last SMS code 1057 "sent" to this telephone number, or null. */
    public String smsCode(String telephone) {
        synchronized (lock) {
            return smsCodes.get(telephone);
        }
    }

    public List<Feedback> feedbacks() {
        synchronized (lock) {
            return new ArrayList<>(feedbacks);
        }
    }

    public List<Order> orders() {
        synchronized (lock) {
            return new ArrayList<>(orders.values());
        }
    }

    /** The tokens 1106 issued, oldest first. */
    public List<String> tokens() {
        synchronized (lock) {
            return new ArrayList<>(tokens);
        }
    }

    /** Copies of the bills of this user. */
    public List<JSONObject> bills(String userid) {
        return copiesOf(bills, userid);
    }

    /** Copies of the auto-renew agreements of this user ("status" "1" signed, "0" unsigned). */
    public List<JSONObject> agreements(String userid) {
        return copiesOf(agreements, userid);
    }

    private List<JSONObject> copiesOf(List<JSONObject> list, String userid) {
        synchronized (lock) {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : list) {
                if (userid.equals(o.optString("userid"))) {
                    try {
                        out.add(new JSONObject(o.toString()));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return out;
        }
    }

    static List<String> keys(JSONObject o) {
        List<String> out = new ArrayList<>();
        Iterator<String> it = o.keys();
        while (it.hasNext()) {
            out.add(it.next());
        }
        return out;
    }
}
