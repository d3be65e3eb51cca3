package com.evveza.adreader.service.db;

public class DBEngine {
    public static DBEngine instance() { return null; }
    public static DBEngine getInstance() { return null; }
    public static DBEngine getInstance(Object o) { return null; }
}
