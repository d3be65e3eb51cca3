package com.evveza.adreader.service.shelf;

public class BookshelfManager {
    public static BookshelfManager instance() { return null; }
    public static BookshelfManager getInstance() { return null; }
    public static BookshelfManager getInstance(Object o) { return null; }
}
