/*
 * Keeps ObjectCallback instances in one static map under keys of any type, so one component
 * registers a callback and another fetches or removes it with an equal key; registering the same
 * key again replaces the earlier callback.
 */
package com.evveza.adreader.util.callback;

import java.util.HashMap;

public class CallbackRegistry {
    private static final HashMap<Object, ObjectCallback> callbacks = new HashMap<>();
    public static CallbackRegistry getInstance() {
        return SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder {
        private static final CallbackRegistry INSTANCE = new CallbackRegistry();
    }

    public CallbackRegistry register(Object key, ObjectCallback callback) {
        callbacks.put(key, callback);
        return this;
    }

    public ObjectCallback get(Object key) {
        return callbacks.get(key);
    }

    public void clear() {
        callbacks.clear();
    }

    public void unregister(Object key) {
        callbacks.remove(key);
    }
}
