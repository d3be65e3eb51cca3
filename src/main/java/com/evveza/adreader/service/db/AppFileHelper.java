package com.evveza.adreader.service.db;

public class AppFileHelper {
    public static AppFileHelper instance() { return null; }
    public static AppFileHelper getInstance() { return null; }
    public static AppFileHelper getInstance(Object o) { return null; }
}
