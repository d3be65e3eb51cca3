package com.evveza.adreader.service.shelf;

/**
 * The local bookshelf as the bookshelf screen, history and rank lists use it: the same shelf as BookShelfManager.getInstance().
 */
public class ShelfManager extends BookShelfManager {
    private static volatile ShelfManager instance;

    private ShelfManager() {
    }

    public static ShelfManager getInstance() {
        if (instance == null) {
            synchronized (ShelfManager.class) {
                if (instance == null) {
                    instance = new ShelfManager();
                }
            }
        }
        return instance;
    }
}
