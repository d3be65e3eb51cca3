package com.evveza.adreader.service.shelf;

public class BookShelfService {
    public static BookShelfService instance() { return null; }
    public static BookShelfService getInstance() { return null; }
    public static BookShelfService getInstance(Object o) { return null; }
}
