package com.evveza.adreader.service.shelf;

public class ShelfServiceBookSync {
    public static ShelfServiceBookSync instance() { return null; }
    public static ShelfServiceBookSync getInstance() { return null; }
    public static ShelfServiceBookSync getInstance(Object o) { return null; }
}
