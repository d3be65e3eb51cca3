package com.evveza.adreader.service.db;

public class ChapterDbHelper {
    public static ChapterDbHelper instance() { return null; }
    public static ChapterDbHelper getInstance() { return null; }
    public static ChapterDbHelper getInstance(Object o) { return null; }
}
