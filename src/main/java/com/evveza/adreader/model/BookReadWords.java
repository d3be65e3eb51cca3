package com.evveza.adreader.model;

/**
 * How many words the user has read in a book (a row of the read-words database).
 */
public class BookReadWords {

    private int bookId;
    private String bookName;
    /** Words read in the book. */
    private int words;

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

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public BookReadWords() {
    }

    public BookReadWords(int bookId, String bookName, int words) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.words = words;
    }
}
