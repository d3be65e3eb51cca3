package com.evveza.adreader.service.shelf;

/**
 * The local bookshelf as the search results use it: the same shelf as BookShelfManager.getInstance().
 */
public class BookShelfAdManager extends BookShelfManager {
    private static volatile BookShelfAdManager instance;

    private BookShelfAdManager() {
    }

    public static BookShelfAdManager getInstance() {
        if (instance == null) {
            synchronized (BookShelfAdManager.class) {
                if (instance == null) {
                    instance = new BookShelfAdManager();
                }
            }
        }
        return instance;
    }
}
