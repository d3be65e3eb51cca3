package com.evveza.adreader.bean.shelf;

/**
 * State of a shelf book on the server.
 */
public class BookState {

    private int bookId;
    /** 1 = the book was taken off the server. */
    private int del;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getDel() {
        return del;
    }

    public void setDel(int del) {
        this.del = del;
    }
}
