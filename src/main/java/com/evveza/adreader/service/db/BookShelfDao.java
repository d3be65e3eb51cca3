package com.evveza.adreader.service.db;

import android.content.Context;

import java.util.List;

/**
 * Shelf rows (BookShelfItem) of the local model database (DatabaseEngine).
 */
public class BookShelfDao {
    private static volatile BookShelfDao instance;
    private final DatabaseEngine engine;

    private BookShelfDao(Context context) {
        engine = DatabaseEngine.getInstance(context);
    }

    public static BookShelfDao getInstance(Context context) {
        if (instance == null) {
            synchronized (BookShelfDao.class) {
                if (instance == null) {
                    instance = new BookShelfDao(context);
                }
            }
        }
        return instance;
    }

    public <T> void loadAll(List<T> list, Class<T> cls) {
        engine.loadAll(list, cls);
    }
}
