package com.evveza.adreader.service.db;

public class LocalDbCache {
    public static LocalDbCache instance() { return null; }
    public static LocalDbCache getInstance() { return null; }
    public static LocalDbCache getInstance(Object o) { return null; }
}
