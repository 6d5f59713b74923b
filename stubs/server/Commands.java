/*
 * Business-server stand-in for tests and the start run: what each command id answers, worked out
 * on ServerState. A handler returns the reply's own fields (BusinessServer adds status, descinfo,
 * code and message) or throws Failure, which becomes the error envelope whose descinfo the app
 * shows.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class Commands {

    /** One decoded request. */
    static final class Call {
        String cmd;
        String name;
        String path;
        JSONObject param = new JSONObject();
        JSONObject body = new JSONObject();
        String userid = "";
        String sid = "";
        String deviceid = "";
        String baseUrl = "";
    }

    /** A successful answer: its fields and descinfo. */
    static final class Reply {
        final JSONObject fields = new JSONObject();
        String descinfo = "success";

        Reply put(String key, Object value) {
            try {
                fields.put(key, value == null ? JSONObject.NULL : value);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Reply desc(String text) {
            descinfo = text;
            return this;
        }
    }

    /** An error answer: status (non-zero), code and the descinfo the app shows. */
    static final class Failure extends RuntimeException {
        final String status;
        final int code;

        Failure(String status, int code, String descinfo) {
            super(descinfo);
            this.status = status;
            this.code = code;
        }
    }

    static final String NO_USER = "用户id不存在";

    private static final SecureRandom RANDOM = new SecureRandom();

    private Commands() {
    }

    static Failure bad(String descinfo) {
        return new Failure("1", 400, descinfo);
    }

    /** Answers one command; the caller holds the state's lock. */
    static Reply run(ServerState st, Call c) {
        switch (c.cmd) {
            case "1003":
            case "1004":
            case "1090":
                return login(st, c);
            case "1005":
                return updateUserInfo(st, c);
            case "1011":
                return keywordsCheck(st, c);
            case "1018":
                return new Reply().put("data", copy(st.config));
            case "1030":
                return new Reply().put("history", userRows(st.bills, user(st, c).userid));
            case "1037":
                return unregister(st, c);
            case "1039":
                return wechatOrder(st, c);
            case "1041":
                return new Reply().put("product", copy(st.products));
            case "1043":
                return consumeCoins(st, c);
            case "1057":
                return sendAuthCode(st, c);
            case "1058":
                return new Reply().put("Token", "tts-" + hex(16))
                        .put("ExpireTime", String.valueOf(System.currentTimeMillis() / 1000 + 86400))
                        .put("Appkey", "stand-in-appkey");
            case "1066":
                return bindPhone(st, c);
            case "1076":
                user(st, c);
                return new Reply().put("coupo", copy(st.coupons));
            case "1104":
                return userBan(st, c);
            case "1106":
                return authToken(st);
            case "1112":
                return feedback(st, c);
            case "1117":
                return paymentInfo(st, c);
            case "1127":
                return new Reply().put("out_trade_no", newOrder(st, c, user(st, c)).outTradeNo);
            case "1128":
                return orderStatus(st, c);
            case "1144":
                return alipayOrder(st, c);
            case "1146":
                return new Reply().put("list", copy(st.scripts));
            case "1147":
                return scriptSamples(st, c);
            case "1177":
                return applyInvoice(st, c);
            case "1185":
                return sampleDict(st, c);
            case "1186":
                return qrCode(st, c);
            case "1190":
                return new Reply().put("data", copy(bill(st, c, user(st, c))));
            case "1192":
                return loveCourse(st, c);
            case "1193":
                return new Reply().put("data", copy(st.personas));
            case "1210":
                return new Reply().put("data", userRows(st.agreements, user(st, c).userid));
            case "1211":
                return unsignAgreement(st, c);
            case "1212":
                return visitorLogin(st, c);
            default:
                throw bad("未知指令: " + c.cmd);
        }
    }

    // ---- users ----

    /** The signed-in user of the call; unknown ids and sessions that are not theirs fail. */
    static ServerState.User user(ServerState st, Call c) {
        if (c.userid.isEmpty() && c.sid.isEmpty()) {
            throw new Failure("2", 401, "请先登录");
        }
        ServerState.User u = st.findUser(c.userid);
        if (u == null && c.userid.isEmpty()) {
            u = st.findUser(st.sessions.get(c.sid));
        }
        if (u == null) {
            throw new Failure("2", 401, NO_USER);
        }
        if (!u.userid.equals(st.sessions.get(c.sid))) {
            throw new Failure("3", 401, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The user of the call if it names one; null when it names none, Failure when it is bad. */
    private static ServerState.User optionalUser(ServerState st, Call c) {
        return c.userid.isEmpty() && c.sid.isEmpty() ? null : user(st, c);
    }

    private static Reply login(ServerState st, Call c) {
        String authtype = str(c.param, "authtype");
        String authname = str(c.param, "authname");
        String password = str(c.param, "authpassword");
        String unionid = str(c.param, "authunionid");
        if (authtype.isEmpty() || (authname.isEmpty() && unionid.isEmpty())) {
            throw bad("账号不能为空");
        }
        if ("SMS".equalsIgnoreCase(authtype) && !isPhone(authname)) {
            throw bad("手机号格式不正确");
        }
        String code = first(c.param, "authcode", "smscode", "code");
        if (!code.isEmpty() && !code.equals(st.smsCodes.get(authname))) {
            throw bad("验证码错误");
        }
        ServerState.User u = st.findUserByAuth(authtype, authname, unionid);
        if (u != null && !u.authpassword.isEmpty() && !password.isEmpty() && !password.equals(u.authpassword)) {
            throw bad("账号或密码错误");
        }
        if (u == null) {
            u = new ServerState.User();
            u.userid = st.newUserId();
            u.authtype = authtype;
            u.authname = authname;
            u.authpassword = password;
            u.authunionid = unionid;
            u.name = str(c.param, "name").isEmpty() ? "用户" + u.userid : str(c.param, "name");
            u.sex = parseInt(str(c.param, "sex"), 2);
            u.telephone = "SMS".equalsIgnoreCase(authtype) ? authname : str(c.param, "telephone");
            u.email = str(c.param, "email");
            u.qq = str(c.param, "qq");
            u.weixin = str(c.param, "weixin");
            u.photo = str(c.param, "photo");
            u.coins = 3;
            u.deviceid = c.deviceid;
            st.users.put(u.userid, u);
        }
        String sid = st.newSession(u);
        JSONObject data = u.toJson();
        putQuiet(data, "sid", sid);
        return new Reply().desc("登录成功").put("data", data).put("userid", u.userid).put("sid", sid);
    }

    private static Reply visitorLogin(ServerState st, Call c) {
        ServerState.User u = st.findVisitorByDevice(c.deviceid);
        if (u == null) {
            u = new ServerState.User();
            u.userid = st.newUserId();
            u.guestid = u.userid;
            u.name = "用户" + u.guestid;
            u.authtype = "VISITOR";
            u.coins = 3;
            u.deviceid = c.deviceid;
            st.users.put(u.userid, u);
        }
        String sid = st.newSession(u);
        JSONObject data = new JSONObject();
        putQuiet(data, "userid", u.userid);
        putQuiet(data, "guestid", u.guestid);
        putQuiet(data, "name", u.name);
        putQuiet(data, "sid", sid);
        return new Reply().desc("登录成功").put("data", data);
    }

    private static Reply updateUserInfo(ServerState st, Call c) {
        ServerState.User u = user(st, c);
        String[] keys = {"name", "sex", "qq", "telephone", "weixin", "email", "photo"};
        boolean any = false;
        for (String k : keys) {
            any |= c.param.has(k);
        }
        if (!any) {
            throw bad("参数错误");
        }
        if (c.param.has("name") && str(c.param, "name").length() > 20) {
            throw bad("昵称不能超过20个字");
        }
        if (c.param.has("telephone") && !str(c.param, "telephone").isEmpty() && !isPhone(str(c.param, "telephone"))) {
            throw bad("手机号格式不正确");
        }
        if (c.param.has("sex") && parseInt(str(c.param, "sex"), -1) < 0) {
            throw bad("性别参数错误");
        }
        if (c.param.has("name")) u.name = str(c.param, "name");
        if (c.param.has("sex")) u.sex = parseInt(str(c.param, "sex"), u.sex);
        if (c.param.has("qq")) u.qq = str(c.param, "qq");
        if (c.param.has("telephone")) u.telephone = str(c.param, "telephone");
        if (c.param.has("weixin")) u.weixin = str(c.param, "weixin");
        if (c.param.has("email")) u.email = str(c.param, "email");
        if (c.param.has("photo")) u.photo = str(c.param, "photo");
        return new Reply().desc("修改成功").put("userid", u.userid).put("data", u.toJson());
    }

    private static Reply unregister(ServerState st, Call c) {
        ServerState.User u = user(st, c);
        String password = str(c.param, "authpassword");
        if (!u.authpassword.isEmpty() && !password.isEmpty() && !password.equals(u.authpassword)) {
            throw bad("账号验证失败");
        }
        u.unregistered = true;
        st.sessions.values().removeIf(id -> id.equals(u.userid));
        st.agreements.removeIf(a -> u.userid.equals(a.optString("userid")));
        return new Reply().desc("注销成功");
    }

    private static Reply bindPhone(ServerState st, Call c) {
        ServerState.User u = user(st, c);
        String phone = first(c.param, "telephone", "authname");
        if (!isPhone(phone)) {
            throw bad("手机号格式不正确");
        }
        ServerState.User other = st.findUserByAuth("SMS", phone, "");
        if (other != null && other != u) {
            throw bad("该手机号已绑定其他账号");
        }
        u.telephone = phone;
        if (u.authname.isEmpty() || "VISITOR".equals(u.authtype)) {
            u.authtype = "SMS";
            u.authname = phone;
            u.authpassword = str(c.param, "authpassword");
        }
        return new Reply().desc("绑定成功").put("telephone", phone).put("userid", u.userid);
    }

    private static Reply userBan(ServerState st, Call c) {
        ServerState.User u = user(st, c);
        if (u.banned) {
            throw new Failure("100006", 406, u.banReason.isEmpty() ? "账号已被禁言" : u.banReason);
        }
        JSONObject one = new JSONObject();
        putQuiet(one, "userid", u.userid);
        putQuiet(one, "name", u.name);
        putQuiet(one, "telephone", u.telephone);
        putQuiet(one, "authType", u.authtype);
        putQuiet(one, "status", "0");
        putQuiet(one, "appid", "input");
        return new Reply().desc("账号正常").put("users", new JSONArray().put(one));
    }

    private static Reply authToken(ServerState st) {
        String token = "tok-" + hex(16);
        st.tokens.add(token);
        return new Reply().put("access_token", token)
                .put("expires_time", System.currentTimeMillis() + 7200_000L)
                .put("expires_in", 7200);
    }

    private static Reply paymentInfo(ServerState st, Call c) {
        ServerState.User u = user(st, c);
        return new Reply().put("userid", u.userid)
                .put("coins", String.valueOf(u.coins))
                .put("coinsupdateindex", "0")
                .put("vipStatus", u.vipStatus)
                .put("vipendtime", u.vipendtime)
                .put("svipendtime", u.svipendtime)
                .put("vipDays", "1".equals(u.vipStatus) ? "30" : "0")
                .put("svipDays", "0")
                .put("isinsvip", "0")
                .put("deladsnew", "1".equals(u.vipStatus) ? "1" : "0")
                .put("ainum", "0").put("ailimit", "1".equals(u.vipStatus) ? "100" : "3")
                .put("seniornum", "0").put("seniorlimit", "1".equals(u.vipStatus) ? "50" : "1")
                .put("originalnum", "0").put("originallimit", "1".equals(u.vipStatus) ? "50" : "1")
                .put("time", String.valueOf(System.currentTimeMillis() / 1000));
    }

    private static Reply consumeCoins(ServerState st, Call c) {
        ServerState.User u = user(st, c);
        int n = parseInt(str(c.param, "consumecoins"), 1);
        if (n <= 0) {
            throw bad("扣除数量错误");
        }
        if (u.coins < n) {
            throw new Failure("100013", 400, "金币不足");
        }
        u.coins -= n;
        return new Reply().desc("扣除成功").put("coins", String.valueOf(u.coins));
    }

    private static Reply sendAuthCode(ServerState st, Call c) {
        String phone = first(c.param, "telephone", "phone", "mobile", "authname");
        if (!isPhone(phone)) {
            throw bad("手机号格式不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        st.smsCodes.put(phone, code);
        return new Reply().desc("验证码已发送").put("telephone", phone).put("authcode", code);
    }

    private static Reply feedback(ServerState st, Call c) {
        ServerState.User u = optionalUser(st, c);
        if (str(c.param, "advice").isEmpty() && str(c.param, "title").isEmpty()) {
            throw bad("反馈内容不能为空");
        }
        ServerState.Feedback f = new ServerState.Feedback();
        f.userid = u == null ? "" : u.userid;
        f.params = copy(c.param);
        f.time = System.currentTimeMillis();
        st.feedbacks.add(f);
        return new Reply().desc("提交成功");
    }

    // ---- orders (never paid) ----

    private static ServerState.Order newOrder(ServerState st, Call c, ServerState.User u) {
        String fee = str(c.param, "fee");
        if (parseDouble(fee) <= 0) {
            throw bad("金额错误");
        }
        ServerState.Order o = new ServerState.Order();
        o.outTradeNo = st.serial("OT");
        o.userid = u.userid;
        o.command = c.cmd;
        o.productName = str(c.param, "productName");
        o.fee = fee;
        o.params = copy(c.param);
        st.orders.put(o.outTradeNo, o);
        return o;
    }

    private static Reply wechatOrder(ServerState st, Call c) {
        ServerState.Order o = newOrder(st, c, user(st, c));
        // The sign here is random hex and prepayid is only "wx" plus the order number. WeChat
        // Pay's app payment instead takes a prepayid issued by WeChat's unified order and a sign
        // computed with the merchant key over appid, partnerid, prepayid, package, noncestr and
        // timestamp. These fields therefore have the right names but not values the WeChat SDK can
        // pay with.
        return new Reply().put("out_trade_no", o.outTradeNo)
                .put("partnerid", "stand-in-partner")
                .put("prepayid", "wx" + o.outTradeNo)
                .put("noncestr", hex(8))
                .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .put("packagevalue", "Sign=WXPay")
                .put("sign", hex(16));
    }

    private static Reply alipayOrder(ServerState st, Call c) {
        ServerState.Order o = newOrder(st, c, user(st, c));
        // An Alipay app-pay order string carries the order inside a biz_content JSON parameter and
        // ends with sign_type and a sign over the whole string. This one puts out_trade_no,
        // total_amount and subject directly as query parameters and has no signature, so only its
        // out_trade_no is usable.
        String orderString = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + o.outTradeNo
                + "&total_amount=" + o.fee + "&subject=" + enc(o.productName);
        return new Reply().put("out_trade_no", o.outTradeNo).put("data", orderString);
    }

    private static Reply orderStatus(ServerState st, Call c) {
        ServerState.Order o = st.orders.get(str(c.param, "out_trade_no"));
        if (o == null) {
            throw bad("订单不存在");
        }
        JSONObject result = new JSONObject();
        putQuiet(result, "out_trade_no", o.outTradeNo);
        putQuiet(result, "orderStatus", o.status);
        return new Reply().put("result", result);
    }

    // ---- bills, invoices, agreements ----

    private static JSONObject bill(ServerState st, Call c, ServerState.User u) {
        String billId = str(c.param, "bill_id");
        for (JSONObject b : st.bills) {
            if (u.userid.equals(b.optString("userid")) && billId.equals(b.optString("bill_id"))) {
                return b;
            }
        }
        throw bad("账单不存在");
    }

    private static Reply applyInvoice(ServerState st, Call c) {
        JSONObject b = bill(st, c, user(st, c));
        String state = b.optString("state");
        if ("1".equals(state) || "3".equals(state)) {
            throw bad("该账单已申请开票");
        }
        if (str(c.param, "header_title").isEmpty() || str(c.param, "email").isEmpty()
                || str(c.param, "phone").isEmpty()) {
            throw bad("请填写完整的信息!");
        }
        String[] keys = {"header_type", "header_title", "tax_id", "email", "phone", "id_card", "enterprise_phone",
                "enterprise_address", "open_bank", "bank_account", "invoice_type"};
        for (String k : keys) {
            if (c.param.has(k)) {
                putQuiet(b, k, str(c.param, k));
            }
        }
        putQuiet(b, "state", "1");
        putQuiet(b, "state_msg", "审核中");
        return new Reply().desc("申请成功");
    }

    private static Reply unsignAgreement(ServerState st, Call c) {
        ServerState.User u = user(st, c);
        String signId = str(c.param, "signid");
        for (JSONObject a : st.agreements) {
            if (u.userid.equals(a.optString("userid")) && signId.equals(a.optString("id"))
                    && "1".equals(a.optString("status"))) {
                putQuiet(a, "status", "0");
                putQuiet(a, "state_msg", "已解约");
                return new Reply().desc("解约成功");
            }
        }
        throw bad("签约不存在或已解约");
    }

    // ---- content ----

    private static Reply keywordsCheck(ServerState st, Call c) {
        ServerState.User u = optionalUser(st, c);
        if (u != null && u.banned) {
            throw new Failure("100006", 406, u.banReason.isEmpty() ? "账号已被禁言" : u.banReason);
        }
        List<String> texts = new ArrayList<>();
        collectStrings(c.param, texts);
        JSONArray hits = new JSONArray();
        for (String word : st.blockedWords) {
            for (String t : texts) {
                if (t.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))) {
                    hits.put(word);
                    break;
                }
            }
        }
        JSONObject data = new JSONObject();
        putQuiet(data, "illegalTexts", hits);
        putQuiet(data, "pass", hits.length() == 0);
        return new Reply().desc(hits.length() == 0 ? "ok" : "含有敏感词").put("data", data);
    }

    private static Reply scriptSamples(ServerState st, Call c) {
        int page = Math.max(1, parseInt(str(c.param, "page"), 1));
        int size = 10;
        String category = str(c.param, "category_id");
        String keyword = str(c.param, "keyword");
        JSONArray matched = new JSONArray();
        for (int i = 0; i < st.talkRecords.length(); i++) {
            JSONObject r = st.talkRecords.optJSONObject(i);
            String content = String.valueOf(r.opt("chat_content"));
            if (!category.isEmpty() && !category.equals(r.optString("category_id"))) {
                continue;
            }
            if (!keyword.isEmpty() && !r.optString("chat_name").contains(keyword) && !content.contains(keyword)) {
                continue;
            }
            JSONObject out = copy(r);
            // The app reads chat_content as a string holding a JSON array.
            putQuiet(out, "chat_content", content);
            matched.put(out);
        }
        JSONArray pageRows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(matched.length(), page * size); i++) {
            pageRows.put(matched.opt(i));
        }
        JSONObject data = new JSONObject();
        putQuiet(data, "list", pageRows);
        putQuiet(data, "total", matched.length());
        putQuiet(data, "page", page);
        return new Reply().put("data", data);
    }

    private static Reply sampleDict(ServerState st, Call c) {
        String key = str(c.param, "content");
        JSONArray list = st.dicts.optJSONArray(key);
        if (list == null) {
            throw bad("没有该类数据: " + key);
        }
        return new Reply().put("data", copy(list));
    }

    private static Reply qrCode(ServerState st, Call c) {
        String state = str(c.param, "remarkState");
        JSONObject data = new JSONObject();
        putQuiet(data, "qr_code", c.baseUrl + "/static/qr.png?state=" + enc(state));
        putQuiet(data, "expire_in", st.qrCode.optInt("expire_in", 604800));
        return new Reply().put("data", data);
    }

    private static Reply loveCourse(ServerState st, Call c) {
        String action = str(c.param, "action_type");
        if ("detail".equals(action)) {
            String id = str(c.param, "id");
            for (int i = 0; i < st.courses.length(); i++) {
                JSONObject course = st.courses.optJSONObject(i);
                if (id.equals(course.optString("id"))) {
                    return new Reply().put("data", copy(course));
                }
            }
            throw bad("课程不存在");
        }
        if (!"list".equals(action)) {
            throw bad("参数错误");
        }
        int page = Math.max(1, parseInt(str(c.param, "page"), 1));
        int size = Math.max(1, parseInt(str(c.param, "size"), 20));
        String sex = str(c.param, "sex");
        JSONArray matched = new JSONArray();
        for (int i = 0; i < st.courses.length(); i++) {
            JSONObject course = st.courses.optJSONObject(i);
            String courseSex = course.optString("sex", "all");
            if (sex.isEmpty() || "all".equals(courseSex) || sex.equals(courseSex)) {
                JSONObject row = copy(course);
                row.remove("content");
                matched.put(row);
            }
        }
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(matched.length(), page * size); i++) {
            rows.put(matched.opt(i));
        }
        JSONObject data = new JSONObject();
        putQuiet(data, "list", rows);
        putQuiet(data, "total", matched.length());
        putQuiet(data, "page", page);
        putQuiet(data, "size", size);
        return new Reply().put("data", data);
    }

    // ---- helpers ----

    private static JSONArray userRows(List<JSONObject> rows, String userid) {
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) {
            if (userid.equals(r.optString("userid"))) {
                out.put(copy(r));
            }
        }
        return out;
    }

    private static void collectStrings(Object value, List<String> out) {
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            Iterator<String> it = o.keys();
            while (it.hasNext()) {
                collectStrings(o.opt(it.next()), out);
            }
        } else if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            for (int i = 0; i < a.length(); i++) {
                collectStrings(a.opt(i), out);
            }
        } else if (value instanceof String) {
            out.add((String) value);
        }
    }

    /** The value of key as text ("" when missing or null); 1.0 from Gson's maps comes back as "1". */
    static String str(JSONObject o, String key) {
        Object v = o == null ? null : o.opt(key);
        if (v == null || v == JSONObject.NULL) {
            return "";
        }
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !((Double) v).isInfinite()) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v).trim();
    }

    private static String first(JSONObject o, String... keys) {
        for (String k : keys) {
            String v = str(o, k);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    static int parseInt(String s, int fallback) {
        try {
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONArray copy(JSONArray a) {
        try {
            return new JSONArray(a.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static void putQuiet(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.ROOT, "%02x", x));
        }
        return sb.toString();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}
