/*
 * Process-wide key-value store of arbitrary objects. A lazily created singleton, built with
 * double-checked locking on a volatile field, wraps a HashMap. Only the creation of the instance
 * is guarded; reads and writes to the map are unsynchronized.
 */
package com.evveza.adreader.ui.base;

import java.util.HashMap;
import java.util.Map;

public class SharedCache {
    private Map<String, Object> cache;

    private SharedCache() {
        cache = new HashMap<>();
    }

    public static SharedCache getInstance() {
        if (instance == null) {
            synchronized (SharedCache.class) {
                if (instance == null) {
                    instance = new SharedCache();
                }
            }
        }

        return instance;
    }

    /**
     * Removes and returns the entry, so a second take of the same key gives null. get leaves the
     * entry in place.
     */
    public Object take(String key) {
        if (cache != null) {
            return cache.remove(key);
        }
        return null;
    }
    public Object get(String key) {
        if (cache != null) {
            return cache.get(key);
        }
        return null;
    }

    public void remove(String key) {
        if (cache != null) {
            cache.remove(key);
        }
    }

    public void put(String key,  Object value) {
        if (cache != null) {
            cache.put(key, value);
        }
    }

    private static volatile SharedCache instance;


}
