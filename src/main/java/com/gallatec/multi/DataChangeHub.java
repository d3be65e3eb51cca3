package com.gallatec.multi;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where changed values go: the notifier writes a changed live collection back to the store and
 * tells the listeners registered for its table and key.
 */
public final class DataChangeHub {
    public static final DataChangeHub instance = new DataChangeHub();
    private static final String TAG = "DataChangeHub";

    private final Map<String, List<Interface.IMultiListener>> listeners = new ConcurrentHashMap<>();
    private final Notifier notifier = new Notifier();

    private DataChangeHub() {
    }

    private static String id(String table, String key) {
        return table + "/" + key;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public void addListener(String table, String key, Interface.IMultiListener listener) {
        if (listener != null) {
            listeners.computeIfAbsent(id(table, key), k -> new CopyOnWriteArrayList<>()).add(listener);
        }
    }

    public void removeListener(String table, String key, Interface.IMultiListener listener) {
        List<Interface.IMultiListener> list = listeners.get(id(table, key));
        if (list != null) {
            list.remove(listener);
        }
    }

    public final class Notifier {
        public void notifyChanged(String table, String key, Object value) {
            Multi.INSTANCE.getStore().put(table, key, value);
            List<Interface.IMultiListener> list = listeners.get(id(table, key));
            if (list == null) {
                return;
            }
            for (Interface.IMultiListener l : list) {
                try {
                    l.onChanged(table, key, value);
                } catch (RuntimeException e) {
                    Log.w(TAG, "listener failed for " + id(table, key), e);
                }
            }
        }
    }
}
