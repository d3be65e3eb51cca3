package com.evveza.adreader.service.db;

import android.content.Context;

import java.util.List;

/**
 * The book download tasks' view of the local model database (DatabaseEngine).
 */
public class DBEngine {
    private static volatile DBEngine instance;
    private final DatabaseEngine engine;

    private DBEngine(Context context) {
        engine = DatabaseEngine.getInstance(context);
    }

    public static DBEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (DBEngine.class) {
                if (instance == null) {
                    instance = new DBEngine(context);
                }
            }
        }
        return instance;
    }

    public <T> void loadData(List<T> list, Class<T> cls) {
        engine.loadAll(list, cls);
    }

    public boolean addData(Object model) {
        return engine.insert(model);
    }

    public boolean updateData(Object model) {
        return engine.update(model);
    }

    public boolean removeData(Object model) {
        return engine.delete(model);
    }

    public void clearTable(String table) {
        engine.deleteAll(table);
    }
}
