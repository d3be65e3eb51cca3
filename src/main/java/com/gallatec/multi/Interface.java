package com.gallatec.multi;

/**
 * The contracts of the multi-table config framework.
 */
public final class Interface {
    private Interface() {
    }

    /**
     * A collection stored under one table and key; each change is written back (through
     * DataChangeHub) and announced to the listeners of that table and key.
     */
    public interface IMultiCollection<T> {
        String getKey();

        String getTable();

        /** Schedules the write-back and notification of this collection. */
        void onChanged(String table, String key);

        /** Fills the collection from stored data, without a notification. */
        void putAllData(T data);
    }

    /**
     * A config object backed by one table of the store.
     */
    public interface IMultiData {
        /** Reads every value from the store (force: even if already loaded). */
        void loadMulti(boolean force);

        /** Writes every value to the store. */
        void saveMulti();

        String tableName();

        /** Lazy configs are loaded when first asked for, others when registered. */
        boolean isLazy();
    }

    /**
     * A config class whose values can be copied in from another instance and saved.
     */
    public interface IMultiClassData<T> {
        void saveByObj(T data);
    }

    /**
     * The key-value store behind the framework: values are grouped in tables.
     */
    public interface IMultiStore {
        String getString(String table, String key, String def);

        void putString(String table, String key, String value);

        int getInt(String table, String key, int def);

        void putInt(String table, String key, int value);

        long getLong(String table, String key, long def);

        void putLong(String table, String key, long value);

        float getFloat(String table, String key, float def);

        void putFloat(String table, String key, float value);

        double getDouble(String table, String key, double def);

        void putDouble(String table, String key, double value);

        boolean getBoolean(String table, String key, boolean def);

        void putBoolean(String table, String key, boolean value);

        boolean contains(String table, String key);

        void remove(String table, String key);
    }

    /**
     * Told when the value under a table and key changed.
     */
    public interface IMultiListener {
        void onChanged(String table, String key, Object value);
    }
}
