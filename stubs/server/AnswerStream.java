/*
 * Business-server stand-in for tests and the start run: the AI answer stream (POST
 * /chat/stream?c=1009|1010, plain JSON body {base, cmd, param}, answered as text/event-stream).
 * The reply is a plain stand-in built from the question: a few "data:" events, each one JSON chunk
 * with code 200, then the server closes the stream (the client's end). 1010 (context chat) sends
 * answer as {"result": text, "isEnd": ...}; 1009 (prompt templates) sends answer as a string.
 * A question holding a blocked word gets one chunk with illegalTexts; a banned user one chunk
 * with code 406; an unknown user or a session not theirs one with code 401 and message
 * "用户id不存在" / "登录已失效，请重新登录". A request naming no user at all is answered.
 * Each answered question takes one coin from a signed-in user who is not VIP (none below 0).
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class AnswerStream {

    private AnswerStream() {
    }

    /** The question the request carries: the last user message, the content, or the conditions. */
    static String question(Commands.Call c) {
        JSONArray messages = c.param.optJSONArray("message");
        if (messages != null) {
            for (int i = messages.length() - 1; i >= 0; i--) {
                JSONObject m = messages.optJSONObject(i);
                if (m != null && "user".equals(m.optString("role")) && !Commands.str(m, "content").isEmpty()) {
                    return Commands.str(m, "content");
                }
            }
        }
        String content = Commands.str(c.param, "content");
        if (!content.isEmpty()) {
            return content;
        }
        JSONObject conditions = c.param.optJSONObject("conditionsMap");
        StringBuilder sb = new StringBuilder();
        if (conditions != null) {
            // The one most like a question first: what the user typed or picked.
            for (String key : new String[]{"type", "content", "message", "text", "scene"}) {
                String v = Commands.str(conditions, key);
                if (!v.isEmpty() && sb.indexOf(v) < 0) {
                    sb.append(sb.length() == 0 ? "" : "，").append(v);
                }
            }
            Iterator<String> it = conditions.keys();
            while (sb.length() == 0 && it.hasNext()) {
                sb.append(Commands.str(conditions, it.next()));
            }
        }
        return sb.toString();
    }

    /** The events (each one JSON text for a "data:" line) that answer this call. */
    static List<String> events(ServerState st, Commands.Call c, String id) {
        List<String> out = new ArrayList<>();
        String question = question(c);
        ServerState.User u = null;
        if (!c.userid.isEmpty() || !c.sid.isEmpty()) {
            try {
                u = Commands.user(st, c);
            } catch (Commands.Failure f) {
                out.add(chunk(f.code, id, question).put("message", f.getMessage()).toString());
                return out;
            }
        }
        if (u != null && u.banned) {
            out.add(chunk(406, id, question)
                    .put("message", u.banReason.isEmpty() ? "账号已被禁言" : u.banReason).toString());
            return out;
        }
        JSONArray hits = new JSONArray();
        List<String> texts = new ArrayList<>();
        texts.add(question);
        texts.add(Commands.str(c.param, "system"));
        for (String word : st.blockedWords) {
            for (String t : texts) {
                if (t.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))) {
                    hits.put(word);
                    break;
                }
            }
        }
        if (hits.length() > 0) {
            out.add(chunk(200, id, question).put("illegalTexts", hits)
                    .put("message", "内容含有敏感词，请修改后重试").toString());
            return out;
        }
        if (u != null && !"1".equals(u.vipStatus) && u.coins > 0) {
            u.coins--;
        }
        String answer = answerFor(question);
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < answer.length(); i += 6) {
            parts.add(answer.substring(i, Math.min(answer.length(), i + 6)));
        }
        for (int i = 0; i < parts.size(); i++) {
            Json chunk = chunk(200, id, question).put("message", "");
            if ("1010".equals(c.cmd)) {
                chunk.put("answer", new Json().put("result", parts.get(i)).put("sentenceId", String.valueOf(i))
                        .put("isEnd", i == parts.size() - 1).put("needClearHistory", false).o);
            } else {
                chunk.put("answer", parts.get(i));
            }
            out.add(chunk.toString());
        }
        return out;
    }

    /** The stand-in reply: it quotes the question and turns it into a short suggestion. */
    static String answerFor(String question) {
        String q = question.trim();
        if (q.isEmpty()) {
            return "你好！说说你想聊什么吧，我会尽力帮你。";
        }
        if (q.length() > 60) {
            q = q.substring(0, 60) + "…";
        }
        return "关于「" + q + "」：先真诚地说出你的想法，再耐心听听对方的感受。";
    }

    private static Json chunk(int code, String id, String question) {
        return new Json().put("code", code).put("id", id).put("question", question);
    }

    /** A JSONObject whose put neither throws nor needs a try. */
    private static final class Json {
        final JSONObject o = new JSONObject();

        Json put(String key, Object value) {
            Commands.putQuiet(o, key, value);
            return this;
        }

        @Override
        public String toString() {
            return o.toString();
        }
    }
}
