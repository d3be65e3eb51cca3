package com.evveza.data.database.model;

/**
 * One row of the local shelf table (BookShelfItem, key bookId) that BookShelfDao queries.
 */
public class BookShelfItem {
    public int bookId;

    public int getBookId() {
        return bookId;
    }
}
