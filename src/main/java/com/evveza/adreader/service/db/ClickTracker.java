package com.evveza.adreader.service.db;

import java.util.HashMap;
import java.util.Map;

/**
 * Click and show events of the store and reader screens, with the trace ids they carry. Events
 * are stored and sent by BiStoreEngine.
 */
public class ClickTracker {
    private static final ClickTracker INSTANCE = new ClickTracker();

    private ClickTracker() {
    }

    public static ClickTracker getInstance() {
        return INSTANCE;
    }

    private static BiStoreEngine engine() {
        return BiStoreEngine.getInstance();
    }

    static Map<String, Object> toObjectMap(Map<String, ?> map) {
        Map<String, Object> data = new HashMap<>();
        if (map != null) {
            data.putAll(map);
        }
        return data;
    }

    static HashMap<String, String> toStringMap(Map<String, ?> map) {
        HashMap<String, String> data = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                data.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        return data;
    }

    /** Records event e with action a ("click", "show") and its data. */
    public void addBiData(String e, String a, Map<String, ?> data) {
        engine().addBiData(e, a, toObjectMap(data));
    }

    /** Records event e with action a and one trace text as its data. */
    public void addBiData(String e, String a, String trace) {
        Map<String, Object> data = new HashMap<>();
        data.put("trace", trace == null ? "" : trace);
        engine().addBiData(e, a, data);
    }

    /** The data of an event on item index reached through trace, with extra parameters. */
    public Map<String, Object> buildQueryMap(int index, String trace, Map<String, String> extParams) {
        return engine().buildQueryMap(index, trace, extParams == null ? new HashMap<>() : extParams);
    }

    /** The next trace: prefix, then id and intervene ("p_12x3"), with extParams as a query. */
    public String buildEventUrl(String prefix, String id, String intervene, Map<String, ?> extParams) {
        return engine().buildEventUrl(prefix, id, intervene, toStringMap(extParams));
    }

    public String joinIdentifier(String prefix, String id, String intervene) {
        return engine().joinIdentifier(prefix, id, intervene);
    }

    public String buildTimeParam(int type) {
        return engine().buildTimeParam(type);
    }

    public String buildAlgParam(String alg) {
        return engine().buildAlgParam(alg);
    }
}
