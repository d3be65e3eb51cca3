package com.evveza.adreader.service.db;

public class AppFileStore {
    public static AppFileStore instance() { return null; }
    public static AppFileStore getInstance() { return null; }
    public static AppFileStore getInstance(Object o) { return null; }
}
