package com.evveza.adreader.service.db;

public class BookShelfDao {
    public static BookShelfDao instance() { return null; }
    public static BookShelfDao getInstance() { return null; }
    public static BookShelfDao getInstance(Object o) { return null; }
}
