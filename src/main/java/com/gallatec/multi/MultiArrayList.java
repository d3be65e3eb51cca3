/*
 * Tracks an ArrayList whose edits post a change notification for its table and key through
 * DataChangeHub. Each mutating override calls the superclass and then onChanged. onChanged posts
 * one shared runnable only when none is pending, so several edits in one pass become one
 * notification. putAllData fills the list without notifying.
 */
package com.gallatec.multi;

import android.text.TextUtils;

import com.gallatec.multi.Interface.IMultiCollection;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 支持多表多键名监听刷新框架
 *
 */
public class MultiArrayList<T> extends ArrayList<T> implements IMultiCollection<Collection<T>> {

    private final String table;
    private final String key;


    /**
     * One runnable per list lets TaskHelper.contains find a pending notification; three add calls
     * in a row post it once, and the second and third calls see it queued.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The listener receives the list itself, so it sees the contents when the runnable
            // runs, not as they were at each edit.
            DataChangeHub.instance.getNotifier().notifyChanged(table, key, MultiArrayList.this);
        }
    };

    public MultiArrayList(String table, String key) {
        this.table = table;
        this.key = key;
    }

    @Override
    public boolean add(T t) {
        // ArrayList.add always returns true, so every call notifies.
        boolean result = super.add(t);
        onChanged(table, key);
        return result;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        boolean result = super.addAll(collection);
        if (result) {
            onChanged(table, key);
        }
        return result;
    }

    @Override
    public void clear() {
        // Clearing notifies even if the list was already empty.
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
    public boolean remove(Object o) {
        boolean result = super.remove(o);
        if (result) {
            onChanged(table, key);
        }
        return result;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean result = super.removeAll(collection);
        if (result) {
            onChanged(table, key);
        }
        return result;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        // Notifies even when fromIndex equals toIndex and nothing was removed.
        onChanged(table, key);
    }

    @Override
    public void putAllData(Collection<T> collection) {
        if (collection != null) {
            // This calls super.addAll directly, which skips the overridden addAll and its
            // onChanged, so a bulk load stays silent.
            super.addAll(collection);
        }
    }

    @Override
    public void add(int index, T t) {
        super.add(index, t);
        onChanged(table, key);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        boolean result = super.addAll(index, collection);
        if (result) {
            onChanged(table, key);
        }
        return result;
    }

    @Override
    public T remove(int index) {
        // An out-of-range index throws here, before onChanged, so failed removals never notify.
        T result = super.remove(index);
        onChanged(table, key);
        return result;
    }
}
