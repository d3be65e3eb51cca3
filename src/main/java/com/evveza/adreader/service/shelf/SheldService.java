package com.evveza.adreader.service.shelf;

/**
 * The local bookshelf as the shelf requests of ShelfApi use it: the same shelf as BookShelfManager.getInstance().
 */
public class SheldService extends BookShelfManager {
    private static volatile SheldService instance;

    private SheldService() {
    }

    public static SheldService getInstance() {
        if (instance == null) {
            synchronized (SheldService.class) {
                if (instance == null) {
                    instance = new SheldService();
                }
            }
        }
        return instance;
    }
}
