/*
 * Wraps a TreeSet, keeping elements in sorted order, so that real changes to its contents post a
 * change notification for a table and key through DataChangeHub. add, addAll, remove and removeAll
 * notify only when the superclass reports a change, while clear always does. onChanged posts one
 * shared runnable unless it is already pending, so many edits yield one notification carrying the
 * set. putAllData adds silently.
 */
package com.gallatec.multi;

import android.text.TextUtils;

import com.gallatec.multi.Interface.IMultiCollection;

import java.util.Collection;
import java.util.TreeSet;

/**
 * 支持多表多键名监听刷新框架
 *
 */
public class MultiTreeSet<E> extends TreeSet<E> implements IMultiCollection<Collection<E>> {

    private final String table;
    private final String key;


    /**
     * One runnable per set lets the pending check in onChanged merge repeated edits into a single
     * notification.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            DataChangeHub.instance.getNotifier().notifyChanged(table, key, MultiTreeSet.this);
        }
    };

    public MultiTreeSet(String table, String key) {
        this.table = table;
        this.key = key;
    }


    @Override
    public boolean add(E e) {

        boolean result = super.add(e);
        // An element that compares equal to one already present is not added, and super.add then
        // returns false, so it does not notify.
        if (result) {
            onChanged(table, key);
        }
        return result;
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        boolean result = super.addAll(collection);
        if (result) {
            onChanged(table, key);
        }
        return result;
    }

    @Override
    public void clear() {
        super.clear();
        // Notifies even if the set held nothing.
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
        // Notifies only when removeAll actually dropped an element.
        if (result) {
            onChanged(table, key);
        }
        return result;
    }

    @Override
    public void putAllData(Collection<E> collection) {
        if (collection != null) {
            // super.addAll skips the overridden addAll, so no notification is posted for this
            // load.
            super.addAll(collection);
        }
    }
}
