package com.evveza.data.database.model;

/**
 * One row of BookShelfDeleteItem (key bookId): a book removed from the shelf, kept so that
 * BookShelfDeleteDao.getAllBookIds can list the removals.
 */
public class BookShelfDeleteItem {
    public int bookId;

    public int getBookId() {
        return bookId;
    }
}
