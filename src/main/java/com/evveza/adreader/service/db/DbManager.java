package com.evveza.adreader.service.db;

import com.evveza.adreader.activity.EvveZaApplication;

/**
 * Row deletes on the local model database (DatabaseEngine) of the application.
 */
public class DbManager {
    private static volatile DbManager instance;

    private DbManager() {
    }

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    /** Deletes the rows of table matching where; values go in args for the ? marks. */
    public int deleteWhere(String table, String where, String[] args) {
        return DatabaseEngine.getDefault().deleteWhere(table, where, args);
    }
}
