package com.evveza.adreader.service.analytics;

public class BiReporter {
    public static BiReporter instance() { return null; }
    public static BiReporter getInstance() { return null; }
    public static BiReporter getInstance(Object o) { return null; }
}
