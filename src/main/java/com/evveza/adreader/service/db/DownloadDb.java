package com.evveza.adreader.service.db;

import android.content.Context;

/**
 * The download tables of the local model database (DatabaseEngine).
 */
public class DownloadDb {
    private static volatile DownloadDb instance;
    private final DatabaseEngine engine;

    private DownloadDb(Context context) {
        engine = DatabaseEngine.getInstance(context);
    }

    public static DownloadDb getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDb.class) {
                if (instance == null) {
                    instance = new DownloadDb(context);
                }
            }
        }
        return instance;
    }

    public void clearTable(String table) {
        engine.deleteAll(table);
    }
}
