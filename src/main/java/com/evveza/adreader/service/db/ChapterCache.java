package com.evveza.adreader.service.db;

public class ChapterCache {
    public static ChapterCache instance() { return null; }
    public static ChapterCache getInstance() { return null; }
    public static ChapterCache getInstance(Object o) { return null; }
}
