package com.evveza.adreader.model;

/**
 * A book stored on the device (a row of the local book table, deleted with the book).
 */
public class LocalBookItem {

    private int bookId;
    private String bookName;
    private String filePath;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
