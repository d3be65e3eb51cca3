package com.evveza.adreader.service.db;

public class DatabaseManager {
    public static DatabaseManager instance() { return null; }
    public static DatabaseManager getInstance() { return null; }
    public static DatabaseManager getInstance(Object o) { return null; }
}
