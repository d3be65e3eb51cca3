package app.store;

import com.gallatec.multi.Interface;
import com.tencent.mmkv.MMKV;

/**
 * The store behind the multi-table configs (com.gallatec.multi): each table is one MMKV instance
 * ("multi_" + table), each key one entry in it. MMKV.initialize must have run first.
 */
public class MmkvStore implements Interface.IMultiStore {

    private static MMKV kv(String table) {
        return MMKV.mmkvWithID("multi_" + table);
    }

    @Override
    public String getString(String table, String key, String def) {
        return kv(table).decodeString(key, def);
    }

    @Override
    public void putString(String table, String key, String value) {
        kv(table).encode(key, value);
    }

    @Override
    public int getInt(String table, String key, int def) {
        return kv(table).decodeInt(key, def);
    }

    @Override
    public void putInt(String table, String key, int value) {
        kv(table).encode(key, value);
    }

    @Override
    public long getLong(String table, String key, long def) {
        return kv(table).decodeLong(key, def);
    }

    @Override
    public void putLong(String table, String key, long value) {
        kv(table).encode(key, value);
    }

    @Override
    public float getFloat(String table, String key, float def) {
        return kv(table).decodeFloat(key, def);
    }

    @Override
    public void putFloat(String table, String key, float value) {
        kv(table).encode(key, value);
    }

    @Override
    public double getDouble(String table, String key, double def) {
        return kv(table).decodeDouble(key, def);
    }

    @Override
    public void putDouble(String table, String key, double value) {
        kv(table).encode(key, value);
    }

    @Override
    public boolean getBoolean(String table, String key, boolean def) {
        return kv(table).decodeBool(key, def);
    }

    @Override
    public void putBoolean(String table, String key, boolean value) {
        kv(table).encode(key, value);
    }

    @Override
    public boolean contains(String table, String key) {
        return kv(table).containsKey(key);
    }

    @Override
    public void remove(String table, String key) {
        kv(table).removeValueForKey(key);
    }
}
