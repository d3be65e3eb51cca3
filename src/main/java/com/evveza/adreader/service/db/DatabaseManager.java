package com.evveza.adreader.service.db;

import android.content.Context;

import java.util.List;

/**
 * Read access to the local model database (DatabaseEngine).
 */
public class DatabaseManager {
    private static volatile DatabaseManager instance;
    private final DatabaseEngine engine;

    private DatabaseManager(Context context) {
        engine = DatabaseEngine.getInstance(context);
    }

    public static DatabaseManager getDatabase(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    /** Adds every row of cls's table to list. */
    public <T> void queryAll(List<T> list, Class<T> cls) {
        engine.loadAll(list, cls);
    }
}
