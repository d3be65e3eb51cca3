package com.gallatec.multi;

import android.content.Context;

/**
 * Entry of the multi-table store: setStore(store) sets the key-value store behind every config,
 * init(context) initialises the framework, getStore() gives typed access to the store.
 */
public final class Multi {
    public static final Multi INSTANCE = new Multi();

    private volatile MultiStore access = new MultiStore(new MemoryStore());
    private volatile Context context;

    private Multi() {
    }

    /**
     * Sets the store. Values written before (to the in-process store) are not carried over.
     */
    public void setStore(Interface.IMultiStore store) {
        if (store != null) {
            access = new MultiStore(store);
        }
    }

    public MultiStore getStore() {
        return access;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Keeps the application context and loads the configs registered as not lazy.
     */
    public static void init(Context context) {
        if (context != null) {
            INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        MultiConfigHub.INSTANCE.loadEager();
    }
}
