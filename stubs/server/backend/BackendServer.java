package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server (the service behind the manifest's BASE_URL, which can't be
 * had here). A small HTTP server on this machine: it keeps its data in memory, starting from
 * seed.json beside this file, and answers every path the app calls in the wire format of the app's
 * network core (GET query / POST form / multipart in; a JSON object with code, message and the
 * response class's fields out). Start it with {@link #main} (README) or, in tests, with
 * {@link #startShared()}.
 */
public class BackendServer {

    /** The port of the app's BASE_URL; -Dbackend.port moves it (two test runs side by side). */
    public static final int PORT = Integer.getInteger("backend.port", 8765);
    /** System property under which the JVM's running instance leaves its stop hook. */
    private static final String STOP_HOOK = "backend.server.stop";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static BackendServer shared;
    private static Runnable sharedStop;

    private final HttpServer http;
    final String baseUrl;
    private final Map<String, Route> routes = new HashMap<>();
    volatile Store store;

    /** One endpoint: reads the request, works on the store, returns the reply's fields. */
    interface Route {
        JsonObject handle(Req req) throws IOException;
    }

    /** A business error: answered as {code, message} with HTTP 200. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        baseUrl = "http://localhost:" + http.getAddress().getPort() + "/";
        store = Store.seeded(baseUrl);
        AccountRoutes.register(this);
        FeedRoutes.register(this);
        WalletRoutes.register(this);
        MessageRoutes.register(this);
        LiveRoutes.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Starts the server once per JVM on {@link #PORT} and returns it. A test class run in another class
     * loader (another Robolectric sandbox) takes the port over from the earlier instance, and a
     * sandbox whose instance lost the port that way takes it back when its tests run again.
     */
    public static synchronized BackendServer startShared() {
        Object other = System.getProperties().get(STOP_HOOK);
        if (shared != null && other == sharedStop) {
            return shared;
        }
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        try {
            final BackendServer server = new BackendServer(PORT);
            server.start();
            sharedStop = server::stop;
            System.getProperties().put(STOP_HOOK, sharedStop);
            shared = server;
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in can't listen on " + PORT, e);
        }
    }

    /** Puts the data back to the seed: users, feeds, orders and codes made since are gone. */
    public synchronized void reset() {
        store = Store.seeded(baseUrl);
    }

    /** The last SMS code made for this mobile (any purpose), or null. */
    public String lastSmsCode(String mobile) {
        return store.lastSmsCode(mobile);
    }

    /**
     * Marks a recharge order paid and credits its coins. For tests only: nothing in the HTTP
     * surface reaches this, the cashier page always answers unpaid.
     */
    public void markRechargePaid(long userRechargeId) {
        synchronized (store) {
            store.payRecharge(userRechargeId);
        }
    }

    /** Direct access to the data for tests (read it under synchronized (store)). */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        BackendServer server = new BackendServer(port);
        server.start();
        System.out.println("Backend stand-in listening on " + server.baseUrl
                + " (seed users: see stubs/server/backend/seed.json)");
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.startsWith(Store.FILES + "/")) {
                serveFile(ex, path);
                return;
            }
            if (path.startsWith(Store.CASHIER) || path.startsWith("share/")) {
                Req req = Req.parse(ex);
                String page = path.startsWith("share/") ? Pages.feed(store, req) : Pages.cashier(store, req);
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        reply(100003, "no such path: " + path, null));
                return;
            }
            Req req = Req.parse(ex);
            byte[] body;
            try {
                JsonObject fields;
                Store data = store;
                synchronized (data) {
                    req.store = data;
                    fields = route.handle(req);
                }
                body = reply(0, "ok", fields);
            } catch (ApiError e) {
                body = reply(e.code, e.getMessage(), null);
            }
            send(ex, 200, "application/json; charset=utf-8", body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** A reply's fields from key, value pairs; entities are written in their wire form. */
    static JsonObject fields(Object... keyValues) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            j.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : Store.wire(v));
        }
        return j;
    }

    private static byte[] reply(int code, String message, JsonObject fields) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        if (fields != null) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Store.StoredFile file;
        synchronized (store) {
            file = store.files.get(path);
        }
        if (file == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, file.contentType, file.bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- requests ----

    /** An uploaded file part. */
    static final class Part {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: its params (query, form or multipart text parts), files and caller. */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        String token;
        Store store;

        static Req parse(HttpExchange ex) throws IOException {
            Req req = new Req();
            decodeForm(ex.getRequestURI().getRawQuery(), req.params);
            Headers headers = ex.getRequestHeaders();
            String type = headers.getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                Multipart.parse(body, type, req.params, req.files);
            } else if (body.length > 0) {
                decodeForm(new String(body, StandardCharsets.UTF_8), req.params);
            }
            String header = headers.getFirst("token");
            req.token = header != null && !header.isEmpty() ? header : req.params.get("token");
            return req;
        }

        String str(String name) {
            return params.get(name);
        }

        String str(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        /** A required param: 100001 when it is missing. */
        String need(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                throw new ApiError(100001, "输入数据错误: " + name);
            }
            return v;
        }

        long lng(String name) {
            try {
                return Long.parseLong(need(name).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(100001, "输入数据错误: " + name);
            }
        }

        Long optLong(String name) {
            String v = str(name, null);
            return v == null || "null".equals(v) ? null : lng(name);
        }

        int integer(String name, int fallback) {
            String v = str(name, null);
            if (v == null) {
                return fallback;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(100001, "输入数据错误: " + name);
            }
        }

        BigDecimal decimal(String name, BigDecimal fallback) {
            String v = str(name, null);
            if (v == null) {
                return fallback;
            }
            try {
                return new BigDecimal(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(100001, "输入数据错误: " + name);
            }
        }

        /** The caller, from the token; 100002 / 100101 / 100102 when there is none that holds. */
        Store.User me() {
            return store.userForToken(token);
        }

        /** The caller if a valid token came, else null (a guest). */
        Store.User viewer() {
            try {
                return token == null ? null : store.userForToken(token);
            } catch (ApiError e) {
                return null;
            }
        }

        /** The page asked for (pageNumber, or page in some callers), counted from 1. */
        int pageNumber() {
            return Math.max(1, integer("pageNumber", integer("page", 1)));
        }

        int pageSize(int fallback) {
            int size = integer("pageSize", fallback);
            return size > 0 ? size : fallback;
        }
    }

    static void decodeForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
