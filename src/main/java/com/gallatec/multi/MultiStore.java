package com.gallatec.multi;

import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Typed access to the store: get/read read a value as the type of the given default (the default
 * when nothing is stored), put/write write one. Strings and primitives are stored as they are,
 * anything else as JSON. A live collection (IMultiCollection) given as default is filled in place
 * and returned; its element type is read from an anonymous subclass, e.g.
 * {@code new MultiHashMap<String>(table, key) {}}.
 */
public final class MultiStore {
    private static final String TAG = "MultiStore";
    private final Interface.IMultiStore store;

    MultiStore(Interface.IMultiStore store) {
        this.store = store;
    }

    public Interface.IMultiStore getStore() {
        return store;
    }

    public <T> T read(String table, String key, T def) {
        return get(table, key, def);
    }

    public void write(String table, String key, Object value) {
        put(table, key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String table, String key, T def) {
        if (def == null) {
            return (T) store.getString(table, key, null);
        }
        if (def instanceof String) {
            return (T) store.getString(table, key, (String) def);
        }
        if (def instanceof Boolean) {
            return (T) Boolean.valueOf(store.getBoolean(table, key, (Boolean) def));
        }
        if (def instanceof Integer) {
            return (T) Integer.valueOf(store.getInt(table, key, (Integer) def));
        }
        if (def instanceof Long) {
            return (T) Long.valueOf(store.getLong(table, key, (Long) def));
        }
        if (def instanceof Float) {
            return (T) Float.valueOf(store.getFloat(table, key, (Float) def));
        }
        if (def instanceof Double) {
            return (T) Double.valueOf(store.getDouble(table, key, (Double) def));
        }
        String json = store.getString(table, key, null);
        if (json == null || json.isEmpty()) {
            return def;
        }
        try {
            if (def instanceof Interface.IMultiCollection) {
                Object data = MultiGson.GSON.fromJson(json, dataTypeOf(def));
                if (data != null) {
                    ((Interface.IMultiCollection<Object>) def).putAllData(data);
                }
                return def;
            }
            Object value = MultiGson.GSON.fromJson(json, def.getClass());
            return value == null ? def : (T) value;
        } catch (RuntimeException e) {
            Log.w(TAG, "unreadable value " + table + "/" + key, e);
            return def;
        }
    }

    /**
     * Reads a value of the given (generic) type, or null when nothing is stored.
     */
    public Object getTyped(String table, String key, Type type) {
        if (type == String.class) {
            return store.getString(table, key, null);
        }
        String json = store.getString(table, key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return MultiGson.GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            Log.w(TAG, "unreadable value " + table + "/" + key, e);
            return null;
        }
    }

    public void put(String table, String key, Object value) {
        if (value == null) {
            store.remove(table, key);
        } else if (value instanceof String) {
            store.putString(table, key, (String) value);
        } else if (value instanceof Boolean) {
            store.putBoolean(table, key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            store.putInt(table, key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            store.putLong(table, key, (Long) value);
        } else if (value instanceof Float) {
            store.putFloat(table, key, (Float) value);
        } else if (value instanceof Double) {
            store.putDouble(table, key, (Double) value);
        } else {
            store.putString(table, key, MultiGson.GSON.toJson(value));
        }
    }

    public boolean contains(String table, String key) {
        return store.contains(table, key);
    }

    public void remove(String table, String key) {
        store.remove(table, key);
    }

    /**
     * The JSON type of a live collection: Map<String, V> for the maps, List<E> for the others,
     * with V / E taken from the anonymous subclass (Object when not known).
     */
    private static Type dataTypeOf(Object collection) {
        Type arg = Object.class;
        Type sup = collection.getClass().getGenericSuperclass();
        if (sup instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
            if (args.length > 0 && !(args[0] instanceof java.lang.reflect.TypeVariable)) {
                arg = args[0];
            }
        }
        if (collection instanceof Map) {
            return TypeToken.getParameterized(Map.class, String.class, arg).getType();
        }
        if (collection instanceof Collection) {
            return TypeToken.getParameterized(List.class, arg).getType();
        }
        return collection.getClass();
    }
}
