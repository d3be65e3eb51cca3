package com.evveza.adreader.service.shelf;

public class SheldService {
    public static SheldService instance() { return null; }
    public static SheldService getInstance() { return null; }
    public static SheldService getInstance(Object o) { return null; }
}
