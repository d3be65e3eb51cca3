package com.evveza.adreader.service.db;

public class ReportEngine {
    public static ReportEngine instance() { return null; }
    public static ReportEngine getInstance() { return null; }
    public static ReportEngine getInstance(Object o) { return null; }
}
