package com.evveza.adreader.service.db;

public class ClickTracker {
    public static ClickTracker instance() { return null; }
    public static ClickTracker getInstance() { return null; }
    public static ClickTracker getInstance(Object o) { return null; }
}
