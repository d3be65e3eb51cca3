package com.ifnovel.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's book server (the hosts in ActionUrl and beside it), for tests and the
 * README's start command. It binds 127.0.0.1 on a free port and matches requests by path only:
 * the app's client, given the system property {@value #PROPERTY}, rewrites scheme, host and
 * port of every request to this server and keeps path and query.
 *
 * <p>Every JSON answer is the envelope the app parses into ApiResponse:
 * {@code {"code":0,"msg":"success","data":...,"ip":"127.0.0.1"}}; code 0 is success. An
 * unknown path answers HTTP 200 with code {@value #CODE_UNKNOWN_API} so the app's own error path
 * runs. Chapter text is served as text/plain and chapter archives as application/octet-stream,
 * the forms ChapterApi fetches them in.
 */
public final class BookServer {

    /** System property the app's HTTP client reads for the base URL of this server. */
    public static final String PROPERTY = "app.server.url";
    /** Envelope code for a path the server does not serve. */
    public static final int CODE_UNKNOWN_API = 404;
    /** Envelope code for a request the server understood but cannot satisfy (unknown book...). */
    public static final int CODE_NOT_FOUND = 1001;

    /** Answers one request; returns the envelope's data, a {@link Reply}, or null for no data. */
    interface Route {
        Object handle(Req r) throws IOException;
    }

    /** A non-default answer: an error envelope, or a raw body. */
    static final class Reply {
        final int code;
        final String msg;
        final Object data;
        final byte[] raw;
        final String contentType;

        private Reply(int code, String msg, Object data, byte[] raw, String contentType) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            this.raw = raw;
            this.contentType = contentType;
        }

        static Reply error(int code, String msg) {
            return new Reply(code, msg, null, null, null);
        }

        /** An envelope with a code other than success that still carries data (e.g. a chapter's pay info). */
        static Reply of(int code, String msg, Object data) {
            return new Reply(code, msg, data, null, null);
        }

        static Reply raw(byte[] body, String contentType) {
            return new Reply(0, null, null, body, contentType);
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new java.util.LinkedHashMap<>();

    private BookServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "book-server");
            t.setDaemon(true);
            return t;
        });
        AppRoutes.register(this);
        BookRoutes.register(this);
        DiscoveryRoutes.register(this);
        ChapterRoutes.register(this);
        ReaderRoutes.register(this);
        ShelfRoutes.register(this);
        UserRoutes.register(this);
        AccountRoutes.register(this);
        OutsideRoutes.register(this);
        AdRoutes.register(this);
        StoreRoutes.register(this);
        MediaRoutes.register(this);
        RewardRoutes.register(this);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
    }

    /** Starts a server with the shipped data on a free loopback port. */
    public static BookServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            BookServer s = new BookServer(http, Store.load());
            s.store.baseUrl = s.baseUrl();
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the book server", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Serves every path under prefix (which ends in '/'), e.g. "/content/" for "/content/1/2.txt". */
    void routePrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    Route find(String path) {
        Route r = routes.get(path);
        if (r != null) {
            return r;
        }
        for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
            if (path.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = Req.of(ex);
            Route route = find(r.path);
            Object result;
            if (route == null) {
                result = Reply.error(CODE_UNKNOWN_API, "no such api: " + r.path);
            } else {
                try {
                    result = route.handle(r);
                } catch (RuntimeException e) {
                    result = Reply.error(500, "server error: " + e);
                }
            }
            if (result instanceof Reply && ((Reply) result).raw != null) {
                Reply reply = (Reply) result;
                send(ex, 200, reply.contentType, reply.raw);
                return;
            }
            Map<String, Object> env;
            if (result instanceof Reply) {
                Reply reply = (Reply) result;
                env = Json.map("code", reply.code, "msg", reply.msg, "data", reply.data);
            } else {
                env = Json.map("code", 0, "msg", "success", "data", result == null ? Json.map() : result);
            }
            env.put("ip", ex.getRemoteAddress().getAddress().getHostAddress());
            send(ex, 200, "application/json; charset=utf-8", Json.write(env).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BookServer s = start();
        System.out.println(s.baseUrl());
        System.out.println("Start the app with -D" + PROPERTY + "=" + s.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }
}
