package com.evveza.adreader.service.read;

public class ReadTracker {
    public static ReadTracker instance() { return null; }
    public static ReadTracker getInstance() { return null; }
    public static ReadTracker getInstance(Object o) { return null; }
}
