package com.evveza.adreader.service.analytics;

public class ReadAnalytics {
    public static ReadAnalytics instance() { return null; }
    public static ReadAnalytics getInstance() { return null; }
    public static ReadAnalytics getInstance(Object o) { return null; }
}
