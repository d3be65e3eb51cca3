package com.gallatec.multi;

import android.content.Context;

/**
 * Entry of the multi-table store: fycf(store) sets the key-value store behind every config,
 * fyad(context) initialises the framework, fy9b() gives typed access to the store.
 */
public final class fy9b_2 {
    public static final fy9b_2 fy8c = new fy9b_2();

    private volatile MultiStore access = new MultiStore(new MemoryStore());
    private volatile Context context;

    private fy9b_2() {
    }

    /**
     * Sets the store. Values written before (to the in-process store) are not carried over.
     */
    public void fycf(Interface.IMultiStore store) {
        if (store != null) {
            access = new MultiStore(store);
        }
    }

    public MultiStore fy9b() {
        return access;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Keeps the application context and loads the configs registered as not lazy.
     */
    public static void fyad(Context context) {
        if (context != null) {
            fy8c.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        MultiConfigHub.INSTANCE.loadEager();
    }
}
