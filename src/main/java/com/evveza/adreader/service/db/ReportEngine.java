package com.evveza.adreader.service.db;

import java.util.HashMap;
import java.util.Map;

/**
 * Reader page events (marks, chapter-end recommendations), stored and sent by BiStoreEngine.
 */
public class ReportEngine {
    private static final ReportEngine INSTANCE = new ReportEngine();

    private ReportEngine() {
    }

    public static ReportEngine getInstance() {
        return INSTANCE;
    }

    /** Records event e with action a and its data. */
    public void addEvent(String e, String a, Map<String, ?> data) {
        BiStoreEngine.getInstance().addBiData(e, a, ClickTracker.toObjectMap(data));
    }

    /** Same as addEvent. */
    public void report(String e, String a, Map<String, ?> data) {
        addEvent(e, a, data);
    }

    /** The data of an event on book bookId reached through trace, with extra parameters. */
    public Map<String, Object> buildParams(int bookId, String trace, Map<String, String> extParams) {
        return BiStoreEngine.getInstance().buildQueryMap(bookId, trace, extParams == null ? new HashMap<>() : extParams);
    }

    /** The trace a click leads to: prefix, then event and id, with extParams as a query. */
    public String recordClick(String prefix, String event, String id, Map<String, ?> extParams) {
        return BiStoreEngine.getInstance().buildEventUrl(prefix, event, id, ClickTracker.toStringMap(extParams));
    }
}
