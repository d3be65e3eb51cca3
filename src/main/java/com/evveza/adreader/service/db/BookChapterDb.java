package com.evveza.adreader.service.db;

public class BookChapterDb {
    public static BookChapterDb instance() { return null; }
    public static BookChapterDb getInstance() { return null; }
    public static BookChapterDb getInstance(Object o) { return null; }
}
