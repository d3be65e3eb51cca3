package com.evveza.adreader.service.shelf;

/**
 * The local bookshelf as the search suggestions use it: the same shelf as BookShelfManager.getInstance().
 */
public class ShelfServiceBookSync extends BookShelfManager {
    private static volatile ShelfServiceBookSync instance;

    private ShelfServiceBookSync() {
    }

    public static ShelfServiceBookSync getInstance() {
        if (instance == null) {
            synchronized (ShelfServiceBookSync.class) {
                if (instance == null) {
                    instance = new ShelfServiceBookSync();
                }
            }
        }
        return instance;
    }
}
