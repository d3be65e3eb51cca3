package com.evveza.adreader.service.db;

public class DbAnnotations {
    public static DbAnnotations instance() { return null; }
    public static DbAnnotations getInstance() { return null; }
    public static DbAnnotations getInstance(Object o) { return null; }
}
