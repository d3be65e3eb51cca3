package com.evveza.adreader.service.analytics;

public class ReadReportHelper {
    public static ReadReportHelper instance() { return null; }
    public static ReadReportHelper getInstance() { return null; }
    public static ReadReportHelper getInstance(Object o) { return null; }
}
