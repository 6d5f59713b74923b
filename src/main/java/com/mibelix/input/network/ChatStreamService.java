/*
 * Opens one server-sent-event stream per request, posting a JSON body that holds the common
 * parameters, the command name and the command's own parameters. Both public starters send their
 * request through start, which records the new source in eventSource so that cancel can reach it.
 * Each stream gets its own AnswerListener, whose ended flag lets only one terminal callback
 * through and drops any event that arrives after it. Chunks are passed on unchanged and without
 * thread switching. Terminal callbacks are posted to the main looper.
 */
package com.mibelix.input.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mibelix.input.network.bean.ParamsInfos;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callback.QuestionListener;
import app.net.api.ApiConfig;

import log.Logger;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Streams AI answers from the writing server as server-sent events. Each event's data (one JSON
 * chunk) goes to onAnswered on the stream's own thread, so listeners post to their views
 * themselves. The end reaches the listener once, on the main thread: onReset when the server
 * closes the stream, onDismiss when it fails or is cancelled, onIllegalText when the server
 * rejects the question (a chunk carrying illegalTexts, after which the stream is cancelled).
 */
public class ChatStreamService {

    private static final String TAG = "ChatStreamService";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static volatile ChatStreamService instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // No interceptor on this client: the stream's body goes out and comes back as plain text.
    private final EventSource.Factory factory = EventSources.createFactory(ApiConfig.createLongTimeoutClient());
    private volatile EventSource eventSource;

    private ChatStreamService() {
    }

    public static ChatStreamService getInstance() {
        if (instance == null) {
            synchronized (ChatStreamService.class) {
                if (instance == null) {
                    instance = new ChatStreamService();
                }
            }
        }
        return instance;
    }

    /**
     * 按对话上下文流式回答 (baiduChat, 1010)
     *
     * @param history  上下文, StreamInfo 列表的 JSON (role / content)
     * @param system   工具的系统提示
     * @param listener 回调
     */
    public void startBdStreamNew(String history, String system, QuestionListener listener) {
        JsonObject param = new JsonObject();
        // The history must be valid JSON text; otherwise parsing throws before any request is
        // made. The whole history string is also what the listener receives as the question.
        param.add("message", JsonParser.parseString(history));
        param.addProperty("system", system);
        start("1010", param, history, listener);
    }

    /**
     * 按提示词模板流式生成 (magicChat, 1009)
     *
     * @param paramsInfos promptId, conditionsMap and content
     * @param listener    回调
     */
    public void startMagicChatStream(ParamsInfos paramsInfos, QuestionListener listener) {
        // The whole ParamsInfos object becomes the param, and its content is reported to the
        // listener as the question.
        start("1009", new Gson().toJsonTree(paramsInfos), paramsInfos.content, listener);
    }

    /**
     * Cancels the stream started last; its listener then gets onDismiss.
     */
    public void cancel() {
        EventSource source = eventSource;
        if (source != null) {
            source.cancel();
        }
    }

    private void start(String cmd, JsonElement param, String question, QuestionListener listener) {
        JsonObject body = new JsonObject();
        // The command is sent twice: in the body in the form ApiConfig names it, and as c in the
        // query. For example, "1010" gives writingUrl + "/chat/stream?c=1010&v=3&a=input".
        body.add("base", new Gson().toJsonTree(ApiConfig.buildCommonParams()));
        body.addProperty("cmd", ApiConfig.getTtsCommandName(cmd));
        body.add("param", param);
        Request request = new Request.Builder()
                .url(ApiConfig.writingUrl + "/chat/stream?c=" + cmd + "&v=3&a=input")
                .post(RequestBody.create(body.toString(), JSON))
                .build();
        // The factory connects at once. The reference is overwritten on every call, so cancel only
        // reaches the stream started most recently.
        eventSource = factory.newEventSource(request,
                new AnswerListener(question == null ? "" : question, listener));
    }

    private final class AnswerListener extends EventSourceListener {
        private final String question;
        private final QuestionListener listener;
        /**
         * Set by the first terminal callback. After that, every later event or ending on this
         * stream is ignored.
         */
        private final AtomicBoolean ended = new AtomicBoolean(false);

        AnswerListener(String question, QuestionListener listener) {
            this.question = question;
            this.listener = listener;
        }

        @Override
        public void onEvent(EventSource source, String id, String type, String data) {
            // Drops chunks that arrive after the stream has already been ended, for example after
            // an illegal-text chunk.
            if (ended.get()) {
                return;
            }
            JSONObject json = null;
            try {
                // Data that is not a JSON object leaves json null and is forwarded unchanged as a
                // normal chunk.
                json = new JSONObject(data);
            } catch (JSONException e) {
                // not an object: handed on as it is
            }
            JSONArray texts = json == null ? null : json.optJSONArray("illegalTexts");
            // An empty illegalTexts array counts as an ordinary chunk. Only a non-empty one ends
            // the stream.
            if (texts != null && texts.length() > 0) {
                final String code = json.optString("code");
                final String message = json.optString("message");
                final List<String> illegalTexts = new ArrayList<>();
                for (int i = 0; i < texts.length(); i++) {
                    illegalTexts.add(texts.optString(i));
                }
                end(() -> listener.onIllegalText(code, illegalTexts, message));
                // The cancel comes after end has set the flag, so any failure it causes is
                // swallowed, and the listener sees only onIllegalText.
                source.cancel();
                return;
            }
            // Runs on the stream's thread, not the main thread. A missing event id becomes "".
            listener.onAnswered(source, question, id == null ? "" : id, data);
        }

        @Override
        public void onClosed(EventSource source) {
            end(listener::onReset);
        }

        @Override
        public void onFailure(EventSource source, Throwable t, Response response) {
            // Logs the throwable's message when there is one, otherwise the HTTP status, otherwise
            // nothing.
            Logger.error(TAG, "stream failed: " + (t != null ? t.getMessage()
                    : response != null ? "HTTP " + response.code() : ""));
            end(listener::onDismiss);
        }

        private void end(Runnable callback) {
            // The flag is set at once on the calling thread, but the callback runs later on the
            // main looper. A second ending is dropped even if the first has not yet been
            // delivered.
            if (ended.compareAndSet(false, true)) {
                mainHandler.post(callback);
            }
        }
    }
}
