package com.ifnovel.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * One request as the handlers see it: method, path, and every parameter from the query string,
 * a form-urlencoded body (gzip-compressed or not) or the top level of a JSON body, as strings.
 * Later sources win: query, then body.
 */
final class Req {
    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    /** The JSON body as parsed, when the body was JSON; else null. */
    Object json;

    Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    static Req of(HttpExchange ex) throws IOException {
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath());
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String enc = ex.getRequestHeaders().getFirst("Content-Encoding");
        if (body.length > 0 && enc != null && enc.toLowerCase().contains("gzip")) {
            body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
        }
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String trimmed = text.trim();
            if ((type != null && type.contains("json")) || trimmed.startsWith("{") || trimmed.startsWith("[")) {
                try {
                    r.json = Json.parse(trimmed);
                    if (r.json instanceof Map) {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) r.json).entrySet()) {
                            Object v = e.getValue();
                            r.params.put(String.valueOf(e.getKey()),
                                    v == null ? "" : (v instanceof String ? (String) v : Json.write(v)));
                        }
                    }
                } catch (RuntimeException ignored) {
                    parseForm(text, r.params);
                }
            } else if (type == null || !type.startsWith("multipart/")) {
                parseForm(text, r.params);
            }
        }
        return r;
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The first non-empty parameter among the names given, else "". */
    String get(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** The first parameter among the names that reads as an integer, else def. */
    long num(long def, String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.isEmpty()) {
                try {
                    return (long) Double.parseDouble(v.trim());
                } catch (NumberFormatException ignored) {
                    // try the next name
                }
            }
        }
        return def;
    }

    int page() {
        return (int) Math.max(1, num(1, "page", "pageNo", "pageNum", "pageIndex", "curPage"));
    }

    int pageSize(int def) {
        return (int) Math.max(1, num(def, "pageSize", "size", "limit", "count"));
    }

    /** Integers in a list parameter: "1,2,3", "[1,2]" or a JSON array of objects with bookId. */
    static java.util.List<Long> ids(String raw) {
        java.util.List<Long> out = new java.util.ArrayList<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        String t = raw.trim();
        if (t.startsWith("[")) {
            try {
                Object v = Json.parse(t);
                for (Object o : (List<?>) v) {
                    if (o instanceof Number) {
                        out.add(((Number) o).longValue());
                    } else if (o instanceof Map) {
                        Object id = ((Map<?, ?>) o).get("bookId");
                        if (id != null) {
                            out.add((long) Double.parseDouble(id.toString()));
                        }
                    } else if (o != null) {
                        out.add((long) Double.parseDouble(o.toString()));
                    }
                }
                return out;
            } catch (RuntimeException ignored) {
                out.clear();
                t = t.replace("[", "").replace("]", "");
            }
        }
        for (String part : t.split("[,;|\\s]+")) {
            try {
                if (!part.isEmpty()) {
                    out.add((long) Double.parseDouble(part.replace("\"", "")));
                }
            } catch (NumberFormatException ignored) {
                // skip
            }
        }
        return out;
    }
}
