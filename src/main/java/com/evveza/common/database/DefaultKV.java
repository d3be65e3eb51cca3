package com.evveza.common.database;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * The app's default key-value store (MMKV's default store), kept on disk across restarts.
 * getValue/putValue pick the stored type from the default or value passed in: String, Integer,
 * Long, Boolean, Float or Double.
 */
public class DefaultKV {

    private static volatile DefaultKV instance;
    private final MMKV kv;

    private DefaultKV(Context context) {
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(context.getApplicationContext());
        }
        kv = MMKV.defaultMMKV();
    }

    public static DefaultKV getInstance(Context context) {
        if (instance == null) {
            synchronized (DefaultKV.class) {
                if (instance == null) {
                    instance = new DefaultKV(context);
                }
            }
        }
        return instance;
    }

    /**
     * The stored value for key, or defaultValue when absent. With a null default the value is
     * read as a String.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue) {
        Object result;
        if (defaultValue == null || defaultValue instanceof String) {
            result = kv.decodeString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            result = kv.decodeInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            result = kv.decodeLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            result = kv.decodeBool(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            result = kv.decodeFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Double) {
            result = kv.decodeDouble(key, (Double) defaultValue);
        } else {
            throw new IllegalArgumentException("unsupported type " + defaultValue.getClass());
        }
        return (T) result;
    }

    /**
     * Stores value under key; null removes the key. Other types than the six above are stored
     * as their toString().
     */
    public <T> void putValue(String key, T value) {
        if (value == null) {
            kv.removeValueForKey(key);
        } else if (value instanceof String) {
            kv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            kv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            kv.encode(key, (Long) value);
        } else if (value instanceof Boolean) {
            kv.encode(key, (Boolean) value);
        } else if (value instanceof Float) {
            kv.encode(key, (Float) value);
        } else if (value instanceof Double) {
            kv.encode(key, (Double) value);
        } else {
            kv.encode(key, value.toString());
        }
    }

    public boolean contains(String key) {
        return kv.containsKey(key);
    }

    public void remove(String key) {
        kv.removeValueForKey(key);
    }
}
