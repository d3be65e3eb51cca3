package com.evveza.adreader.service.db;

public class BiDataManager {
    public static BiDataManager instance() { return null; }
    public static BiDataManager getInstance() { return null; }
    public static BiDataManager getInstance(Object o) { return null; }
}
