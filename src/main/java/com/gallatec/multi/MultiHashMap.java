/*
 * Wraps a String-keyed HashMap so that its edits post one coalesced change notification for a
 * table and key through DataChangeHub. Each mutating override calls the superclass and then
 * onChanged, which posts the shared runnable unless it is already pending. The runnable passes the
 * map itself to the notifier. putAllData loads entries without notifying.
 */
package com.gallatec.multi;

import android.text.TextUtils;

import com.gallatec.multi.Interface.IMultiCollection;

import java.util.HashMap;
import java.util.Map;

/**
 * 支持多表多键名监听刷新框架
 *
 */
public class MultiHashMap<V>  extends HashMap<String,V> implements IMultiCollection<Map<String ,V >> {

    private final String table;
    private final String key;


    /**
     * Reusing one runnable lets the pending check merge a burst of edits into one notification.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            DataChangeHub.instance.getNotifier().notifyChanged(table, key, MultiHashMap.this);
        }
    };

    public MultiHashMap(String table, String key) {
        this.table = table;
        this.key = key;
    }


    @Override
    public void clear() {
        super.clear();
        onChanged(table, key);
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getTable() {
        return table;
    }

    @Override
    public void onChanged(String table, String key) {
        // schedule a single notification unless one is already pending
        if (!TextUtils.isEmpty(table) && !TextUtils.isEmpty(key) && !TaskHelper.contains(runnable)) {
            TaskHelper.post(runnable);
        }
    }

    @Override
    public void putAll(Map<? extends String, ? extends V> m) {
        super.putAll(m);
        // Notifies whenever the argument is non-empty, even if every entry was already present
        // with the same value.
        if (!m.isEmpty()){
            onChanged(table, key);
        }
    }

    @Override
    public V remove(Object key) {
        V v = super.remove(key);
        // A key mapped to null comes back as null here, so removing it does not notify.
        if (v!=null){
            // this.key is the list's tag; the parameter named key is the map entry key and shadows
            // the field.
            onChanged(table, this.key);
        }
        return v;
    }



    @Override
    public V put(String key, V value) {
        V v=   super.put(key, value);
        // Notifies on every put, including one that replaces a value with an equal one.
        onChanged(table, this.key);
        return v;
    }

    @Override
    public void putAllData(Map<String, V> map) {
        if (map != null) {
            // Calls super.putAll directly, so the overridden putAll and its notification are
            // skipped.
            super.putAll(map);
        }
    }


    @Override
    public boolean remove(Object key, Object value) {
        boolean result= super.remove(key, value);
        if (result){
            onChanged(table, this.key);
        }
        return result;
    }
}
