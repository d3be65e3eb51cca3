package com.evveza.adreader.service.db;

public class ChapterDao {
    public static ChapterDao instance() { return null; }
    public static ChapterDao getInstance() { return null; }
    public static ChapterDao getInstance(Object o) { return null; }
}
