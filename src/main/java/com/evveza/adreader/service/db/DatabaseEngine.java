package com.evveza.adreader.service.db;

public class DatabaseEngine {
    public static DatabaseEngine instance() { return null; }
    public static DatabaseEngine getInstance() { return null; }
    public static DatabaseEngine getInstance(Object o) { return null; }
}
