package com.evveza.common;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;

/**
 * Adds the client's identity fields, a timestamp and a signature to an API URL.
 *
 * The twelve identity values are passed by position and sent as query parameters. Slots 3, 4, 6
 * and 7 carry the same fields for every caller and are named userId, deviceId, token and
 * sessionToken; the other slots carry caller-specific fields (channel, app key, versions, ...)
 * and are named after their position: p1, p2, p5, p8, p9, p10, p11, p12. null values are left
 * out, empty ones are sent empty. "ts" is the current time in
 * millis. "sign" is the lower-case MD5 of every sent query parameter and every body parameter
 * in params, sorted by name and joined as "k=v&k=v". A URL that cannot be parsed is returned
 * unchanged.
 */
public final class YYUrl {

    private static final String[] SLOT_NAMES = {
            "p1", "p2", "userId", "deviceId", "p5", "token", "sessionToken", "p8",
            "p9", "p10", "p11", "p12"};

    private YYUrl() {
    }

    public static String signUrl(Context context, String url,
                                 String p1, String p2, String userId, String deviceId,
                                 String p5, String token, String sessionToken, String p8,
                                 Map<String, ?> params,
                                 String p9, String p10, String p11, String p12) {
        HttpUrl parsed = TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return url;
        }
        String[] values = {p1, p2, userId, deviceId, p5, token, sessionToken, p8, p9, p10, p11, p12};
        HttpUrl.Builder builder = parsed.newBuilder();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                builder.setQueryParameter(SLOT_NAMES[i], values[i]);
            }
        }
        builder.setQueryParameter("ts", String.valueOf(System.currentTimeMillis()));
        HttpUrl unsigned = builder.build();

        TreeMap<String, String> all = new TreeMap<>();
        for (String name : unsigned.queryParameterNames()) {
            String v = unsigned.queryParameter(name);
            all.put(name, v == null ? "" : v);
        }
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    all.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(e.getKey()).append('=').append(e.getValue());
        }
        return unsigned.newBuilder()
                .setQueryParameter("sign", YYUtils.md5(joined.toString()))
                .build()
                .toString();
    }
}
