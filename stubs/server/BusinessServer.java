/*
 * Business-server stand-in for tests and the start run: an HTTP server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1 and a free port, started in-process, that answers every
 * command the app sends from its own in-memory state (ServerState, seeded by
 * stubs/server/seed.json) and streams stand-in AI answers (AnswerStream).
 *
 * Wire format, as app.net.api.DataEncryptInterceptor and rxhttp's JsonParam make it (see also the
 * network layer's notes): the app is pointed at bizUrl() (url() + "/biz") for the business server
 * and contentUrl() (url() + "/content") for the content servers; the prefix is dropped here.
 * - POST /chat/api.php?v=3&t=TOKEN&a=input&c=CMD (ChatApi.sendChatApi), /chat/api/c=CMD&v=3&a=input
 *   (ChatApi.requestChat) or /chat/api4/c=3v=CMD&a=input (ChatApi.requestApi4). The "cmd" the body
 *   cipher is keyed with is worked out from the URL as the interceptor does (the "c" query
 *   parameter, else the text after "c=" up to "&": "3v=CMD" for api4); the command id is its last
 *   digits.
 * - The body is com.fenvero.common.utils.CryptoUtils.encrypt(json, cmd) for the business server,
 *   or encryptData (content servers), or plain (clients without the interceptor); the answer goes
 *   back the same way: the whole body encrypted, only its "data" field encrypted, or plain.
 * - The json is {"cmd": name, "param": {...}, "base": {userid, sid, deviceid, token, ...}}.
 * - Every answer is one JSON object: the command's fields beside "status" ("0" success, else an
 *   error number), "descinfo" (the text the app shows), "code" (200, or 400 / 401 / 406 on
 *   failure) and "message" (= descinfo). HTTP status is 200 for every command answer.
 * - POST /chat/stream?c=1009|1010 is the answer stream (text/event-stream), see AnswerStream.
 * - GET /static/qr.png is the customer-service QR image that 1186 points at.
 * - POST /rest/2.0/ocr/v1/general_basic is the OCR cloud stand-in (OcrCloud).
 *
 * Use: BusinessServer server = BusinessServer.start(); ... server.url(); server.received();
 * server.stop(). setAppProperties() points the app at it (system properties biz.url, tts.url,
 * writing.url, tweet.url, read once when app.net.api.ApiConfig is initialised, and ocr.url, read
 * once by com.mibelix.input.camera.CameraHelper); shared() is one
 * started server per class loader with those properties set, for tests that share a JVM.
 * (removewatermark.url is left alone: nothing here answers the media server.)
 */
package server;

import com.fenvero.common.utils.CryptoUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BusinessServer {

    /** The system properties (beside biz.url) that ApiConfig reads the content servers' addresses from. */
    public static final String[] CONTENT_URL_PROPERTIES = {"tts.url", "writing.url", "tweet.url"};

    private static final Pattern TRAILING_DIGITS = Pattern.compile("(\\d+)$");
    private static volatile BusinessServer shared;

    private final HttpServer http;
    private final ExecutorService executor;
    private final String seedJson;
    private final ServerState state;
    private final List<Received> received = new ArrayList<>();

    private enum Cipher { BODY, DATA, PLAIN }

    private BusinessServer(String seedJson) throws IOException {
        this.seedJson = seedJson;
        this.state = new ServerState(seedJson);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "business-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server seeded by stubs/server/seed.json. */
    public static BusinessServer start() {
        return start(readSeed());
    }

    /** Starts a server seeded by the given seed text (same shape as seed.json). */
    public static BusinessServer start(String seedJson) {
        try {
            return new BusinessServer(seedJson);
        } catch (IOException e) {
            throw new IllegalStateException("business server stand-in did not start", e);
        }
    }

    /**
     * The one server of this class loader, started on first use, with the app's server address
     * properties pointing at it. Tests call reset() on it to start again from the seed.
     */
    public static synchronized BusinessServer shared() {
        if (shared == null) {
            shared = start();
            Runtime.getRuntime().addShutdownHook(new Thread(shared::stop));
        }
        return shared.setAppProperties();
    }

    /** http://127.0.0.1:PORT (no trailing slash); every path is answered under it too. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The business server's address for the app: url() + "/biz". */
    public String bizUrl() {
        return url() + "/biz";
    }

    /**
     * The content servers' address for the app (tts, writing, tweet): url() + "/content", which
     * bizUrl() is no prefix of, so DataEncryptInterceptor picks the content-server cipher for it.
     */
    public String contentUrl() {
        return url() + "/content";
    }

    /**
     * Sets biz.url to bizUrl(), tts.url, writing.url, tweet.url to contentUrl() and ocr.url to the
     * OCR stand-in; do it before ApiConfig is loaded (before the Application is created).
     */
    public BusinessServer setAppProperties() {
        System.setProperty("biz.url", bizUrl());
        System.setProperty("ocr.url", url() + "/rest/2.0/ocr/v1/general_basic");
        for (String p : CONTENT_URL_PROPERTIES) {
            System.setProperty(p, contentUrl());
        }
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Back to the seed, with an empty log of received requests. */
    public void reset() {
        state.load(seedJson);
        synchronized (received) {
            received.clear();
        }
    }

    public ServerState state() {
        return state;
    }

    /** Every request received so far, oldest first. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The requests received so far for this command id. */
    public List<Received> received(String cmd) {
        List<Received> out = new ArrayList<>();
        for (Received r : received()) {
            if (r.cmd.equals(cmd)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The last request for this command id, or null. */
    public Received lastReceived(String cmd) {
        List<Received> all = received(cmd);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * Waits up to timeoutMillis for a request for this command id that has been answered; returns
     * the last one, or null on timeout. (The app sends from background threads; a test on the
     * main looper may still have to run it for the callback to arrive.)
     */
    public Received awaitReceived(String cmd, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            Received r = lastReceived(cmd);
            if (r != null && r.reply != null) {
                return r;
            }
            if (System.currentTimeMillis() >= end) {
                return null;
            }
            Thread.sleep(10);
        }
    }

    public void clearReceived() {
        synchronized (received) {
            received.clear();
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = stripPrefix(ex.getRequestURI().getRawPath());
            if (path.startsWith("/static/qr.png")) {
                send(ex, 200, "image/png", qrPng(String.valueOf(ex.getRequestURI().getRawQuery())));
                return;
            }
            if (path.startsWith("/rest/2.0/ocr/")) {
                send(ex, 200, "application/json; charset=utf-8",
                        OcrCloud.answer(readBody(ex)).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            String rawTarget = ex.getRequestURI().toString();
            String cmdKey = cipherCmd(url() + rawTarget);
            String text = readBody(ex);
            Cipher cipher = Cipher.PLAIN;
            String plain = text;
            if (cmdKey != null && !text.isEmpty()) {
                String opened = CryptoUtils.decrypt(text, cmdKey);
                if (opened != null) {
                    cipher = Cipher.BODY;
                    plain = opened;
                } else if ((opened = CryptoUtils.decryptData(text, cmdKey)) != null) {
                    cipher = Cipher.DATA;
                    plain = opened;
                }
            } else if (cmdKey != null) {
                cipher = Cipher.BODY;
            }
            Commands.Call call = decode(ex, path, rawTarget, cmdKey, plain);
            Received log = new Received(call.cmd, call.name, path, call.param, call.body, call.userid, call.sid);
            synchronized (received) {
                received.add(log);
            }
            if (path.startsWith("/chat/stream")) {
                stream(ex, call, log);
                return;
            }
            JSONObject answer = answer(call, path);
            log.reply = answer.toString();
            String out;
            if (cipher == Cipher.BODY) {
                out = CryptoUtils.encrypt(answer.toString(), cmdKey);
            } else if (cipher == Cipher.DATA) {
                // The app requires "data" in a content-server answer.
                Object data = answer.has("data") ? answer.opt("data") : new JSONObject();
                Commands.putQuiet(answer, "data", CryptoUtils.encryptData(String.valueOf(data), cmdKey));
                out = answer.toString();
            } else {
                out = answer.toString();
            }
            send(ex, 200, cipher == Cipher.BODY ? "text/plain; charset=utf-8" : "application/json; charset=utf-8",
                    out.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The command's answer in its envelope. */
    private JSONObject answer(Commands.Call call, String path) {
        JSONObject out;
        if (call.cmd.isEmpty()) {
            out = failure(Commands.bad("缺少指令"));
        } else {
            try {
                Commands.Reply reply;
                synchronized (state.lock()) {
                    reply = Commands.run(state, call);
                }
                out = reply.fields;
                putIfAbsent(out, "status", "0");
                putIfAbsent(out, "descinfo", reply.descinfo);
                putIfAbsent(out, "code", 200);
                putIfAbsent(out, "message", reply.descinfo);
            } catch (Commands.Failure f) {
                out = failure(f);
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = failure(new Commands.Failure("500", 500, "服务器错误: " + e));
            }
        }
        // ChatApi.requestApi4 hands on "data" only.
        if (path.startsWith("/chat/api4/") && !out.has("data")) {
            Commands.putQuiet(out, "data", Commands.copy(out));
        }
        return out;
    }

    private static JSONObject failure(Commands.Failure f) {
        JSONObject out = new JSONObject();
        Commands.putQuiet(out, "status", f.status);
        Commands.putQuiet(out, "code", f.code);
        Commands.putQuiet(out, "descinfo", f.getMessage());
        Commands.putQuiet(out, "message", f.getMessage());
        return out;
    }

    private static void putIfAbsent(JSONObject o, String key, Object value) {
        if (!o.has(key)) {
            Commands.putQuiet(o, key, value);
        }
    }

    private void stream(HttpExchange ex, Commands.Call call, Received log) throws IOException {
        List<String> events;
        synchronized (state.lock()) {
            events = AnswerStream.events(state, call, "ans-" + System.nanoTime());
        }
        log.reply = String.join("\n", events);
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        OutputStream os = ex.getResponseBody();
        for (int i = 0; i < events.size(); i++) {
            os.write(("id: " + i + "\ndata: " + events.get(i) + "\n\n").getBytes(StandardCharsets.UTF_8));
            os.flush();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        os.close();
    }

    /** The cmd DataEncryptInterceptor keys the cipher with, for this full URL (null: none). */
    static String cipherCmd(String url) {
        String[] split = url.split("c=");
        if (split.length <= 1) {
            return null;
        }
        String cmd = query(url).get("c");
        if (cmd == null || cmd.isEmpty()) {
            try {
                cmd = split[1].split("&")[0];
            } catch (RuntimeException e) {
                cmd = "";
            }
        }
        return cmd;
    }

    /** The path without the /biz or /content the app's server addresses end in. */
    private static String stripPrefix(String path) {
        for (String prefix : new String[]{"/biz/", "/content/"}) {
            if (path.startsWith(prefix)) {
                return path.substring(prefix.length() - 1);
            }
        }
        return path;
    }

    private Commands.Call decode(HttpExchange ex, String path, String rawTarget, String cmdKey, String plain) {
        Commands.Call c = new Commands.Call();
        c.path = path;
        c.baseUrl = url();
        Matcher m = TRAILING_DIGITS.matcher(cmdKey == null ? "" : cmdKey);
        c.cmd = m.find() ? m.group(1) : "";
        JSONObject body = new JSONObject();
        String t = plain == null ? "" : plain.trim();
        try {
            if (t.startsWith("{")) {
                body = new JSONObject(t);
            } else if (!t.isEmpty()) {
                for (Map.Entry<String, String> e : form(t).entrySet()) {
                    body.put(e.getKey(), e.getValue());
                }
            }
        } catch (JSONException e) {
            body = new JSONObject();
        }
        c.body = body;
        c.name = Commands.str(body, "cmd");
        Object param = body.opt("param");
        if (param instanceof JSONObject) {
            c.param = (JSONObject) param;
        } else if (param instanceof String && ((String) param).trim().startsWith("{")) {
            try {
                c.param = new JSONObject((String) param);
            } catch (JSONException e) {
                c.param = new JSONObject();
            }
        }
        JSONObject base = body.optJSONObject("base");
        Map<String, String> query = query(rawTarget);
        c.userid = firstOf(base, body, ex, query, "userid");
        c.sid = firstOf(base, body, ex, query, "sid");
        c.deviceid = firstOf(base, body, ex, query, "deviceid");
        return c;
    }

    private static String firstOf(JSONObject base, JSONObject body, HttpExchange ex, Map<String, String> query,
            String key) {
        String v = Commands.str(base, key);
        if (v.isEmpty()) {
            v = Commands.str(body, key);
        }
        if (v.isEmpty() && ex.getRequestHeaders().getFirst(key) != null) {
            v = ex.getRequestHeaders().getFirst(key).trim();
        }
        if (v.isEmpty() && query.get(key) != null) {
            v = query.get(key).trim();
        }
        return v;
    }

    private static Map<String, String> query(String url) {
        int q = url.indexOf('?');
        if (q < 0) {
            return new LinkedHashMap<>();
        }
        String rest = url.substring(q + 1);
        int hash = rest.indexOf('#');
        return form(hash < 0 ? rest : rest.substring(0, hash));
    }

    private static Map<String, String> form(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                out.putIfAbsent(k, v);
            }
        }
        return out;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    /** A QR-like picture (not a real QR code) drawn from the text. */
    private static byte[] qrPng(String text) throws IOException {
        int cells = 21;
        int scale = 6;
        BufferedImage img = new BufferedImage(cells * scale, cells * scale, BufferedImage.TYPE_INT_RGB);
        int seed = text.hashCode();
        for (int y = 0; y < cells; y++) {
            for (int x = 0; x < cells; x++) {
                boolean finder = (x < 7 && y < 7) || (x >= cells - 7 && y < 7) || (x < 7 && y >= cells - 7);
                boolean dark;
                if (finder) {
                    int fx = x >= cells - 7 ? x - (cells - 7) : x;
                    int fy = y >= cells - 7 ? y - (cells - 7) : y;
                    dark = fx == 0 || fy == 0 || fx == 6 || fy == 6 || (fx >= 2 && fx <= 4 && fy >= 2 && fy <= 4);
                } else {
                    seed = seed * 1103515245 + 12345;
                    dark = ((seed >>> 16) & 1) == 1;
                }
                int rgb = dark ? 0x000000 : 0xFFFFFF;
                for (int dy = 0; dy < scale; dy++) {
                    for (int dx = 0; dx < scale; dx++) {
                        img.setRGB(x * scale + dx, y * scale + dy, rgb);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- seed ----

    /**
     * seed.json: the system property business.seed (a path) if set, else the class path resource
     * server/seed.json, else stubs/server/seed.json under the working directory or above the
     * compiled classes (target/classes -> project root).
     */
    static String readSeed() {
        try {
            String prop = System.getProperty("business.seed");
            if (prop != null && !prop.isEmpty()) {
                return new String(Files.readAllBytes(new File(prop).toPath()), StandardCharsets.UTF_8);
            }
            try (InputStream in = BusinessServer.class.getResourceAsStream("/server/seed.json")) {
                if (in != null) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            List<File> candidates = new ArrayList<>();
            candidates.add(new File(System.getProperty("user.dir"), "stubs/server/seed.json"));
            try {
                File classes = new File(BusinessServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                for (File dir = classes; dir != null; dir = dir.getParentFile()) {
                    candidates.add(new File(dir, "stubs/server/seed.json"));
                }
            } catch (Exception e) {
                // no code source: only the working directory is tried
            }
            for (File f : candidates) {
                if (f.isFile()) {
                    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                }
            }
            throw new IllegalStateException("stubs/server/seed.json not found (tried " + candidates + ")");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the business server seed", e);
        }
    }
}
