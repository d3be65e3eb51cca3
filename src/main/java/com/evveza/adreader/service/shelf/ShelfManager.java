package com.evveza.adreader.service.shelf;

public class ShelfManager {
    public static ShelfManager instance() { return null; }
    public static ShelfManager getInstance() { return null; }
    public static ShelfManager getInstance(Object o) { return null; }
}
