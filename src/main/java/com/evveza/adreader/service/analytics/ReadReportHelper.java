package com.evveza.adreader.service.analytics;

import com.evveza.adreader.service.db.BiStoreEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Reading milestones sent as BI events.
 */
public final class ReadReportHelper {
    private ReadReportHelper() {
    }

    /** Reports how many chapters of the current book have been read. */
    public static void reportChapterCount(int chapterCount) {
        Map<String, Object> data = new HashMap<>();
        data.put("chapterCount", chapterCount);
        BiStoreEngine.getInstance().addBiData("12-25-2", "show", data);
    }
}
