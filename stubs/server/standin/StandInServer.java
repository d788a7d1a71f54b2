// Stand-in for the app's own server (it does not exist): HTTP API, pages, media, WeChat sign-in, WeChat Pay orders and the push socket, on 127.0.0.1.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Settings (system properties): mobileshow.server (the same base URL the app uses, default
 * http://127.0.0.1:18093; the server listens on its port), mobileshow.push.port (push socket, default
 * 18094), mobileshow.server.dir (where seed.json, media/ and page/ are, default stubs/server).
 */
public class StandInServer {

    static final String SECRET = "YOUR_APP_SECRET";
    static final Gson GSON = new Gson();

    private static HttpServer http;
    private static ExecutorService executor;
    private static Push push;
    private static State state;
    private static File dir;
    private static int port;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server on " + state.base + ", push socket on 127.0.0.1:" + state.pushPort);
    }

    /** Starts with fresh state from the seed; a running server is stopped first. */
    public static synchronized void start() throws IOException {
        if (http != null) {
            stop();
        }
        URI base = URI.create(System.getProperty("mobileshow.server", "http://127.0.0.1:18093"));
        port = base.getPort() < 0 ? 80 : base.getPort();
        dir = new File(System.getProperty("mobileshow.server.dir", "stubs/server"));
        state = State.load(new File(dir, "seed.json"), "http://127.0.0.1:" + port);
        state.pushPort = Integer.getInteger("mobileshow.push.port", 18094);
        listen();
    }

    private static void listen() throws IOException {
        push = new Push(state, state.pushPort);
        push.start();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", new Handler());
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            push.close();
            http = null;
        }
    }

    // ---- test-only reads and calls (what a real user would see or do elsewhere)

    /** The last SMS code sent to this mobile (the server stands in for the SMS gateway). */
    public static String lastSmsCode(String mobile) {
        synchronized (state) {
            return state.smsCodes.get(mobile);
        }
    }

    /** Lets the WeChat stand-in accept this authorization code once, for this WeChat user. */
    public static void registerWxCode(String code, String openid, String nickname, int sex) {
        synchronized (state) {
            state.wxCodes.put(code, new String[]{openid, nickname, String.valueOf(sex)});
        }
    }

    /** The back office approves a user's application (apply 2); waiting push clients are told. */
    public static void approveApply(String userId) {
        synchronized (state) {
            State.User u = state.user(userId);
            u.apply = 2;
            push.approvedNow(u);
        }
    }

    /** Takes the server down (connections refused), or brings it back with the same state. */
    public static synchronized void setDown(boolean down) throws IOException {
        if (down) {
            stop();
        } else if (http == null) {
            listen();
        }
    }

    /** Publishes an upgrade record (same download), which init and the upgrade check then carry. */
    public static void publishUpgrade(double version, String title, String content, int upgradeStatus) {
        synchronized (state) {
            state.upgrade.version = version;
            state.upgrade.title = title;
            state.upgrade.content = content;
            state.upgrade.upgradeStatus = upgradeStatus;
        }
    }

    /** Text of the last feedback, or null. */
    public static String lastFeedback() {
        synchronized (state) {
            return state.feedbacks.isEmpty() ? null : state.feedbacks.get(state.feedbacks.size() - 1).get("content");
        }
    }

    /** Text of the last report on a work, or null. */
    public static String lastReport() {
        synchronized (state) {
            return state.reports.isEmpty() ? null : state.reports.get(state.reports.size() - 1).get("content");
        }
    }

    // ---- HTTP

    static class Handler implements HttpHandler {
        public void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getPath();
                if (path.startsWith("/api/")) {
                    api(ex, path);
                } else if (path.startsWith("/sns/")) {
                    Map<String, String> q = query(ex);
                    Object answer;
                    synchronized (state) {
                        answer = Sns.handle(state, path, q);
                    }
                    send(ex, "application/json; charset=utf-8", GSON.toJson(answer).getBytes("UTF-8"));
                } else if (path.startsWith("/wxpay/")) {
                    String xml = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
                    synchronized (state) {
                        xml = Sns.unifiedOrder(state, path, xml);
                    }
                    send(ex, "text/xml; charset=utf-8", xml.getBytes("UTF-8"));
                } else {
                    file(ex, path);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, "application/json; charset=utf-8", "{\"status\":\"1\",\"message\":\"server error\"}".getBytes("UTF-8"));
            } finally {
                ex.close();
            }
        }
    }

    static void send(HttpExchange ex, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static void api(HttpExchange ex, String path) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        Object answer;
        synchronized (state) {
            try {
                Api.Req r = request(ex, path, body);
                answer = Api.handle(state, r);
            } catch (Api.Fail f) {
                answer = Api.failure(path, f.getMessage());
            }
        }
        byte[] json = GSON.toJson(answer).getBytes("UTF-8");
        if (path.equals("/api/init")) {
            try {
                send(ex, "application/octet-stream", Rsa.encryptWithPrivateKey(json));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        } else {
            send(ex, "application/json; charset=utf-8", json);
        }
    }

    /**
     * Checks token and signature the way RequestSigner makes them, then decodes the body: RSA bytes
     * (octet-stream), multipart or urlencoded form, or JSON text.
     */
    static Api.Req request(HttpExchange ex, String path, byte[] body) throws IOException {
        String type = header(ex, "Content-Type");
        String timestamp = header(ex, "timestamp");
        String token = header(ex, "user_token");
        String uid = header(ex, "uid");
        String sign = header(ex, "sign");
        boolean init = path.equals("/api/init");
        if (!init && (token == null || !state.tokens.contains(token))) {
            throw new Api.Fail("token无效，请重新启动应用");
        }
        if (timestamp == null || sign == null) {
            throw new Api.Fail("签名错误");
        }
        String tail = init ? timestamp + SECRET
                : timestamp + token + (uid == null ? "" : uid) + SECRET;
        Api.Req r = new Api.Req();
        r.path = path;
        r.uid = uid == null || uid.length() == 0 ? null : uid;
        r.files = new LinkedHashMap<String, byte[]>();
        r.fileNames = new HashMap<String, String>();
        String text;
        if (type != null && type.startsWith("application/octet-stream")) {
            byte[] signed = concat(body, tail.getBytes("UTF-8"));
            if (!md5(signed).equals(sign)) {
                throw new Api.Fail("签名错误");
            }
            try {
                text = new String(Rsa.decrypt(body), "UTF-8");
            } catch (GeneralSecurityException e) {
                throw new Api.Fail("解密失败");
            }
        } else if (type != null && (type.startsWith("multipart/form-data")
                || type.startsWith("application/x-www-form-urlencoded"))) {
            Map<String, String> params = new LinkedHashMap<String, String>();
            if (type.startsWith("multipart/")) {
                Multipart.parse(body, type, params, r.files, r.fileNames);
            } else {
                parseForm(new String(body, "UTF-8"), params);
            }
            if (!anyOrderMatches(new ArrayList<String>(params.keySet()), params, new ArrayList<String>(), tail, sign)) {
                throw new Api.Fail("签名错误");
            }
            r.params = params;
            return r;
        } else {
            text = new String(body, "UTF-8");
            if (!md5((text + tail).getBytes("UTF-8")).equals(sign)) {
                throw new Api.Fail("签名错误");
            }
        }
        r.params = jsonParams(text);
        return r;
    }

    /** Form requests are signed over gson's JSON of the params in HashMap order: try every order. */
    static boolean anyOrderMatches(List<String> left, Map<String, String> params, List<String> order,
                                   String tail, String sign) throws UnsupportedEncodingException {
        if (left.isEmpty()) {
            Map<String, String> ordered = new LinkedHashMap<String, String>();
            for (String key : order) {
                ordered.put(key, params.get(key));
            }
            return md5((GSON.toJson(ordered) + tail).getBytes("UTF-8")).equals(sign);
        }
        for (int i = 0; i < left.size(); i++) {
            List<String> rest = new ArrayList<String>(left);
            String key = rest.remove(i);
            List<String> next = new ArrayList<String>(order);
            next.add(key);
            if (anyOrderMatches(rest, params, next, tail, sign)) {
                return true;
            }
        }
        return false;
    }

    static Map<String, String> jsonParams(String text) {
        Map<String, String> params = new HashMap<String, String>();
        JsonObject json;
        try {
            json = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Api.Fail("请求格式错误");
        }
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (!value.isJsonNull()) {
                params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return params;
    }

    static void parseForm(String text, Map<String, String> params) throws UnsupportedEncodingException {
        if (text == null || text.length() == 0) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        if ("POST".equals(ex.getRequestMethod()) && "application/x-www-form-urlencoded".equals(header(ex, "Content-Type"))) {
            parseForm(new String(ex.getRequestBody().readAllBytes(), "UTF-8"), params);
        }
        return params;
    }

    static String header(HttpExchange ex, String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] all = new byte[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /** The digest RequestSigner uses through SignUtils: lowercase hex MD5. */
    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- pages and files

    static void file(HttpExchange ex, String path) throws IOException {
        byte[] data = null;
        String type = "application/octet-stream";
        if (path.startsWith("/upload/")) {
            synchronized (state) {
                data = state.uploads.get(path.substring(1));
            }
        } else if (path.startsWith("/page/ad/") || path.startsWith("/page/opus/")) {
            synchronized (state) {
                data = Pages.page(state, path);
            }
        } else if ((path.startsWith("/media/") || path.startsWith("/page/")) && !path.contains("..")) {
            File f = new File(dir, path.substring(1));
            if (f.isFile()) {
                data = Files.readAllBytes(f.toPath());
            }
        }
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        if (path.startsWith("/page/")) {
            type = "text/html; charset=utf-8";
        } else if (path.endsWith(".png")) {
            type = "image/png";
        } else if (path.endsWith(".jpg")) {
            type = "image/jpeg";
        } else if (path.endsWith(".mp4")) {
            type = "video/mp4";
        } else if (path.endsWith(".apk")) {
            type = "application/vnd.android.package-archive";
        }
        send(ex, type, data);
    }
}
