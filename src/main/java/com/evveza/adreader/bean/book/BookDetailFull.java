package com.evveza.adreader.bean.book;

import app.category.BookRank;

/**
 * The book detail answer: the book, its rank and its score.
 */
public class BookDetailFull {

    /** The best rank the book holds, if any. */
    public BookRank bookRank;
    public String score;

    private Book book;

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }
}
