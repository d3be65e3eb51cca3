package com.evveza.adreader.service.shelf;

public class BookShelfAdManager {
    public static BookShelfAdManager instance() { return null; }
    public static BookShelfAdManager getInstance() { return null; }
    public static BookShelfAdManager getInstance(Object o) { return null; }
}
