package com.evveza.adreader.service.db;

public class CloudyShelfSyncDao {
    public static CloudyShelfSyncDao instance() { return null; }
    public static CloudyShelfSyncDao getInstance() { return null; }
    public static CloudyShelfSyncDao getInstance(Object o) { return null; }
}
