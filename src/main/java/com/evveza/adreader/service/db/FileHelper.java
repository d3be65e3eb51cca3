package com.evveza.adreader.service.db;

public class FileHelper {
    public static FileHelper instance() { return null; }
    public static FileHelper getInstance() { return null; }
    public static FileHelper getInstance(Object o) { return null; }
}
