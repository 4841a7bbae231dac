// Stand-in for the app's backend, for local runs and tests: the HTTP side (routing, form bodies, the reply envelope).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every path the app calls, whatever the Host header: the first three path segments name
 * the endpoint, the remaining ones are its parameters; POST/PUT/DELETE bodies are read as
 * UTF-8 form fields. Every reply is HTTP 200 with the envelope {success, message, object}, but
 * for the image storage host's part: the multipart form upload and the files under images/.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Backend backend;
    private final HttpServer http;
    private final ExecutorService pool;
    private final CountDownLatch stopped = new CountDownLatch(1);

    private StubServer(Backend backend, int port) throws IOException {
        this.backend = backend;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            try {
                serve(ex);
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            } finally {
                ex.close();
            }
        });
    }

    /** Loads the data file (system property {@code zijiban.server.data}) and listens on {@code port} (0 = any free port). */
    public static StubServer start(int port) {
        try {
            String data = System.getProperty("zijiban.server.data", "stubs/server/seed.json");
            StubServer s = new StubServer(new Backend(Paths.get(data)), port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        stopped.countDown();
    }

    /** The last SMS code issued to this phone number (also written to System.out), or null. */
    public String smsCode(String phoneNo) {
        synchronized (backend) {
            return backend.smsCodes.get(phoneNo);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("stub server listening on port " + s.port());
        s.stopped.await();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path == null) path = "/";
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        if (path.startsWith("/")) path = path.substring(1);
        if (path.startsWith("images/")) {
            image(ex, path.substring("images/".length()));
            return;
        }
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            upload(ex, contentType);
            return;
        }
        String[] parts = path.split("/", -1);
        String key = String.join("/", Arrays.copyOfRange(parts, 0, Math.min(3, parts.length)));
        String[] params = parts.length > 3 ? Arrays.copyOfRange(parts, 3, parts.length) : new String[0];

        Map<String, String> form = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + port();

        Map<String, Object> env = new LinkedHashMap<>();
        Object payload = null;
        String error = null;
        Backend.Handler h = backend.routes.get(key);
        if (h == null) {
            error = "未知接口: /" + path;
        } else {
            try {
                synchronized (backend) {
                    payload = h.handle(new Backend.Req(params, form, host));
                }
            } catch (Backend.Fault f) {
                error = f.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                error = "服务器错误: " + e;
            }
        }
        System.out.println("[stub-server] " + ex.getRequestMethod() + " /" + path + " " + form
                + (error == null ? " -> ok" : " -> " + error));

        byte[] body;
        String type;
        if (payload instanceof Backend.Html) {
            body = ((Backend.Html) payload).text.getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=UTF-8";
        } else {
            env.put("success", error == null ? 1 : 0);
            env.put("message", error == null ? "操作成功" : error);
            env.put("object", error == null ? payload : null);
            body = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=UTF-8";
        }
        send(ex, 200, body, type);
    }

    /** The image host's part: what it stores under the key (the imageView2 query ignored), or 404. */
    private void image(HttpExchange ex, String key) throws IOException {
        byte[] file;
        synchronized (backend) {
            file = backend.files.get(key);
        }
        System.out.println("[stub-server] GET /images/" + key + (file == null ? " -> 404" : " -> ok"));
        if (file == null) {
            send(ex, 404, ("no file: " + key).getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
            return;
        }
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
        if (type == null) type = URLConnection.guessContentTypeFromName(key);
        send(ex, 200, file, type == null ? "application/octet-stream" : type);
    }

    /**
     * The storage host's form upload (multipart fields token, key and file), as the storage SDK sends it:
     * a token that the server gave stores the file under the key; the reply is JSON with an X-Reqid header.
     */
    private void upload(HttpExchange ex, String contentType) throws IOException {
        Map<String, byte[]> fields = multipart(readAll(ex.getRequestBody()),
                contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", ""));
        String token = fields.containsKey("token") ? new String(fields.get("token"), StandardCharsets.UTF_8) : null;
        String key = fields.containsKey("key") ? new String(fields.get("key"), StandardCharsets.UTF_8) : null;
        byte[] file = fields.get("file");
        Map<String, Object> reply = new LinkedHashMap<>();
        int status;
        synchronized (backend) {
            if (!backend.uploadTokens.contains(token)) {
                status = 401;
                reply.put("error", "bad token");
            } else if (key == null || file == null) {
                status = 400;
                reply.put("error", "key and file are needed");
            } else {
                backend.files.put(key, file);
                status = 200;
                reply.put("key", key);
                reply.put("hash", Backend.md5(file));
            }
        }
        System.out.println("[stub-server] upload " + key + " -> " + status);
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        send(ex, status, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    /** The parts of a multipart/form-data body: field name -> content. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> fields = new HashMap<>();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // A line break before the body, so that the first delimiter reads like the others.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        for (int at = indexOf(data, delimiter, 0); at >= 0; ) {
            int start = at + delimiter.length;
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(data, delimiter, start);
            if (headersEnd < 0 || next < 0 || headersEnd > next) break;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(new String(data, start, headersEnd - start, StandardCharsets.UTF_8));
            if (name.find()) fields.put(name.group(1), Arrays.copyOfRange(data, headersEnd + 4, next));
            at = next;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }
}
