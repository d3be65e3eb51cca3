package com.gallatec.multi;

import java.util.HashMap;
import java.util.Map;

/**
 * An in-process store, used until a persistent one is set with Multi.INSTANCE.setStore(store).
 */
public class MemoryStore implements Interface.IMultiStore {
    private final Map<String, Object> values = new HashMap<>();

    private static String id(String table, String key) {
        return table + "\u0001" + key;
    }

    private synchronized Object read(String table, String key) {
        return values.get(id(table, key));
    }

    private synchronized void write(String table, String key, Object value) {
        values.put(id(table, key), value);
    }

    @Override
    public String getString(String table, String key, String def) {
        Object v = read(table, key);
        return v instanceof String ? (String) v : def;
    }

    @Override
    public void putString(String table, String key, String value) {
        write(table, key, value);
    }

    @Override
    public int getInt(String table, String key, int def) {
        Object v = read(table, key);
        return v instanceof Integer ? (Integer) v : def;
    }

    @Override
    public void putInt(String table, String key, int value) {
        write(table, key, value);
    }

    @Override
    public long getLong(String table, String key, long def) {
        Object v = read(table, key);
        return v instanceof Long ? (Long) v : def;
    }

    @Override
    public void putLong(String table, String key, long value) {
        write(table, key, value);
    }

    @Override
    public float getFloat(String table, String key, float def) {
        Object v = read(table, key);
        return v instanceof Float ? (Float) v : def;
    }

    @Override
    public void putFloat(String table, String key, float value) {
        write(table, key, value);
    }

    @Override
    public double getDouble(String table, String key, double def) {
        Object v = read(table, key);
        return v instanceof Double ? (Double) v : def;
    }

    @Override
    public void putDouble(String table, String key, double value) {
        write(table, key, value);
    }

    @Override
    public boolean getBoolean(String table, String key, boolean def) {
        Object v = read(table, key);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    @Override
    public void putBoolean(String table, String key, boolean value) {
        write(table, key, value);
    }

    @Override
    public synchronized boolean contains(String table, String key) {
        return values.containsKey(id(table, key));
    }

    @Override
    public synchronized void remove(String table, String key) {
        values.remove(id(table, key));
    }
}
