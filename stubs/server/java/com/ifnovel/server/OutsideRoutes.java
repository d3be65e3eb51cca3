package com.ifnovel.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Endpoints of the jobs outside the app's screens: the update check (code 8) and the update's
 * apk download, and the BI report paths, which are recorded as they arrive so that what the app
 * reported can be read back ({@link #received}).
 */
public final class OutsideRoutes {

    /** The version code of the newest build the server offers. */
    static final int LATEST_VERSION_CODE = 36;
    static final String LATEST_VERSION_NAME = "1.1.0";
    static final String APK_PATH = "/download/app/ifnovel-" + LATEST_VERSION_NAME + ".apk";

    /** The BI paths whose requests are recorded. */
    private static final String[] REPORT_PATHS = {"/api/bus/create", "/api/bus/createSyncly"};

    private static final Map<BookServer, Map<String, List<Map<String, String>>>> RECEIVED =
            Collections.synchronizedMap(new WeakHashMap<>());

    private OutsideRoutes() {
    }

    static void register(BookServer s) {
        Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
        RECEIVED.put(s, received);
        for (String path : REPORT_PATHS) {
            List<Map<String, String>> list = Collections.synchronizedList(new ArrayList<>());
            received.put(path, list);
            s.route(path, r -> {
                list.add(Collections.unmodifiableMap(new java.util.LinkedHashMap<>(r.params)));
                return Json.map();
            });
        }

        // update check: the client's version code travels in the signed slot "p11"
        s.route("/goway/goinfra/app/pkg/checkAppUpdate", r -> {
            int current = (int) r.num(0, "p11", "versionCode");
            if (current >= LATEST_VERSION_CODE) {
                return Json.map();
            }
            List<Object> features = new ArrayList<>();
            features.add(Json.map("name", "Faster chapter loading"));
            features.add(Json.map("name", "Reading progress kept across devices"));
            return Json.map("apkVersion", LATEST_VERSION_NAME, "title", "New version " + LATEST_VERSION_NAME,
                    "url", s.store.baseUrl + APK_PATH, "forceUpdate", false, "finish", 0, "list", features);
        });
        s.route(APK_PATH, r -> BookServer.Reply.raw(apkBytes(), "application/vnd.android.package-archive"));
    }

    /** The served apk: a small zip-headed file of fixed content (the client only stores it). */
    static byte[] apkBytes() {
        byte[] body = new byte[48 * 1024];
        byte[] head = ("PK\u0003\u0004ifnovel " + LATEST_VERSION_NAME).getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(head, 0, body, 0, head.length);
        for (int i = head.length; i < body.length; i++) {
            body[i] = (byte) (i * 31);
        }
        return body;
    }

    /** The parameters of every request the server got on a report path, oldest first. */
    public static List<Map<String, String>> received(BookServer s, String path) {
        Map<String, List<Map<String, String>>> all = RECEIVED.get(s);
        List<Map<String, String>> list = all == null ? null : all.get(path);
        if (list == null) {
            return Collections.emptyList();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
