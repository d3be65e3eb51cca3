package com.evveza.adreader.service.db;

import java.util.HashMap;
import java.util.Map;

/**
 * Search screen events, stored and sent by BiStoreEngine.
 */
public class BiDataManager {
    private static final BiDataManager INSTANCE = new BiDataManager();

    private BiDataManager() {
    }

    public static BiDataManager getInstance() {
        return INSTANCE;
    }

    public void addBiData(String e, String a, Map<String, ?> data) {
        BiStoreEngine.getInstance().addBiData(e, a, ClickTracker.toObjectMap(data));
    }

    public Map<String, Object> buildQueryMap(int index, String trace, Map<String, String> extParams) {
        return BiStoreEngine.getInstance().buildQueryMap(index, trace, extParams == null ? new HashMap<>() : extParams);
    }
}
