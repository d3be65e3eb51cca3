package com.evveza.adreader.bean.shelf;

import java.util.ArrayList;
import java.util.List;

/**
 * The books whose state is asked from the server (sent as JSON).
 */
public class CheckBookStateBean {

    private List<BookBean> bookBeanList = new ArrayList<>();

    public List<BookBean> getBookBeanList() {
        return bookBeanList;
    }

    public void setBookBeanList(List<BookBean> bookBeanList) {
        this.bookBeanList = bookBeanList;
    }

    /** Adds a book to check. */
    public void addBook(int bookId) {
        BookBean bean = new BookBean();
        bean.bookId = bookId;
        bookBeanList.add(bean);
    }

    /** Forgets every book to check. */
    public void clearBook() {
        bookBeanList.clear();
    }

    public static class BookBean {
        public int bookId;
    }
}
