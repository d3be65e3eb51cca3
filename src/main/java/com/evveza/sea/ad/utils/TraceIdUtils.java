package com.evveza.sea.ad.utils;

import java.util.Locale;
import java.util.UUID;

/** Builds the trace id that follows one ad request through the logs and reports. */
public final class TraceIdUtils {
    private TraceIdUtils() {
    }

    /**
     * A new id for one request to network {@code cp} at code position {@code placeId}: the network,
     * the position, the time and a random part, so two requests never share an id.
     */
    public static String generateTraceId(String cp, String placeId) {
        String random = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        return String.format(Locale.US, "%s_%s_%d_%s",
                cp == null ? "" : cp, placeId == null ? "" : placeId, System.currentTimeMillis(), random);
    }
}
