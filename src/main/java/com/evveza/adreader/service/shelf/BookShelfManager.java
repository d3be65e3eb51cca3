package com.evveza.adreader.service.shelf;

public class BookShelfManager {
    public static BookShelfManager instance() { return null; }
    public static BookShelfManager getInstance() { return null; }
    public static BookShelfManager getInstance(Object o) { return null; }
}
