package com.evveza.adreader.service.db;

public class DownloadDb {
    public static DownloadDb instance() { return null; }
    public static DownloadDb getInstance() { return null; }
    public static DownloadDb getInstance(Object o) { return null; }
}
