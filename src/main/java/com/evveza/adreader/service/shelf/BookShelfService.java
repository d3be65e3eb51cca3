package com.evveza.adreader.service.shelf;

/**
 * The local bookshelf as the feed detail and chapter unlock screens use it: the same shelf as BookShelfManager.getInstance().
 */
public class BookShelfService extends BookShelfManager {
    private static volatile BookShelfService instance;

    private BookShelfService() {
    }

    public static BookShelfService getInstance() {
        if (instance == null) {
            synchronized (BookShelfService.class) {
                if (instance == null) {
                    instance = new BookShelfService();
                }
            }
        }
        return instance;
    }
}
