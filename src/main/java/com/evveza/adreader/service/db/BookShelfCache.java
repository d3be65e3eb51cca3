package com.evveza.adreader.service.db;

public class BookShelfCache {
    public static BookShelfCache instance() { return null; }
    public static BookShelfCache getInstance() { return null; }
    public static BookShelfCache getInstance(Object o) { return null; }
}
