package com.evveza.adreader.service.db;

public class BookDao {
    public static BookDao instance() { return null; }
    public static BookDao getInstance() { return null; }
    public static BookDao getInstance(Object o) { return null; }
}
