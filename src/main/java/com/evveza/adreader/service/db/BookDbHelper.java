package com.evveza.adreader.service.db;

public class BookDbHelper {
    public static BookDbHelper instance() { return null; }
    public static BookDbHelper getInstance() { return null; }
    public static BookDbHelper getInstance(Object o) { return null; }
}
