package com.evveza.adreader.service.analytics;

public class AnalyticsReporter {
    public static AnalyticsReporter instance() { return null; }
    public static AnalyticsReporter getInstance() { return null; }
    public static AnalyticsReporter getInstance(Object o) { return null; }
}
