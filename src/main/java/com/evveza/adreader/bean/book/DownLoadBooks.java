package com.evveza.adreader.bean.book;

import java.util.ArrayList;
import java.util.List;

/**
 * Books downloaded for offline reading, stored as JSON in prefs.
 */
public class DownLoadBooks {

    public List<BookBean> bookList = new ArrayList<>();

    public static class BookBean {
        public int bookId;
        /** Day the book was downloaded. */
        public String simpleData;
    }
}
