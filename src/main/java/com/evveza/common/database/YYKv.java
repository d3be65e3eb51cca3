package com.evveza.common.database;

import android.app.Application;

import com.evveza.common.util.Util;
import com.tencent.mmkv.MMKV;

/**
 * Static access to named MMKV stores ("WithID": the first argument names the store), kept on
 * disk across restarts.
 */
public final class YYKv {

    private YYKv() {
    }

    private static MMKV store(String id) {
        if (MMKV.getRootDir() == null) {
            Application app = Util.getApp();
            if (app != null) {
                MMKV.initialize(app);
            }
        }
        return MMKV.mmkvWithID(id);
    }

    public static void putStringValueWithID(String id, String key, String value) {
        store(id).encode(key, value);
    }

    public static String getStringValueWithID(String id, String key, String defaultValue) {
        return store(id).decodeString(key, defaultValue);
    }

    /** Same as putStringValueWithID. */
    public static void encodeStringValueWithID(String id, String key, String value) {
        putStringValueWithID(id, key, value);
    }

    /** Same as getStringValueWithID. */
    public static String decodeStringValueWithID(String id, String key, String defaultValue) {
        return getStringValueWithID(id, key, defaultValue);
    }

    public static void putIntValueWithID(String id, String key, int value) {
        store(id).encode(key, value);
    }

    public static int getIntValueWithID(String id, String key, int defaultValue) {
        return store(id).decodeInt(key, defaultValue);
    }

    public static void putLongValueWithID(String id, String key, long value) {
        store(id).encode(key, value);
    }

    public static long getLongValueWithID(String id, String key, long defaultValue) {
        return store(id).decodeLong(key, defaultValue);
    }

    public static void putFloatValueWithID(String id, String key, float value) {
        store(id).encode(key, value);
    }

    public static float getFloatValueWithID(String id, String key, float defaultValue) {
        return store(id).decodeFloat(key, defaultValue);
    }

    public static void putBoolValueWithID(String id, String key, boolean value) {
        store(id).encode(key, value);
    }

    public static boolean getBoolValueWithID(String id, String key, boolean defaultValue) {
        return store(id).decodeBool(key, defaultValue);
    }
}
