package com.evveza.adreader.service.db;

public class DbManager {
    public static DbManager instance() { return null; }
    public static DbManager getInstance() { return null; }
    public static DbManager getInstance(Object o) { return null; }
}
