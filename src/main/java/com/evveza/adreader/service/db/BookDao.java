package com.evveza.adreader.service.db;

import android.content.Context;

/**
 * Writes single book rows of the local model database (DatabaseEngine).
 */
public class BookDao {
    private static volatile BookDao instance;
    private final DatabaseEngine engine;

    private BookDao(Context context) {
        engine = DatabaseEngine.getInstance(context);
    }

    public static BookDao getInstance(Context context) {
        if (instance == null) {
            synchronized (BookDao.class) {
                if (instance == null) {
                    instance = new BookDao(context);
                }
            }
        }
        return instance;
    }

    /** Writes the model over its row, or adds it. */
    public boolean update(Object model) {
        return engine.update(model);
    }
}
