package com.evveza.adreader.service.analytics;

import com.evveza.adreader.service.db.BiStoreEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Reader open events sent as BI events.
 */
public final class ReadAnalytics {
    private ReadAnalytics() {
    }

    /** The reader opened bookId at chapterId. */
    public static void reportReadOpen(int bookId, int chapterId) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("chapter", chapterId + "");
        Map<String, Object> data = BiStoreEngine.getInstance().buildQueryMap(bookId, "", extra);
        BiStoreEngine.getInstance().addBiData("12-1-1", "show", data);
    }
}
