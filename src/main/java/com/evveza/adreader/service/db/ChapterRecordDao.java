package com.evveza.adreader.service.db;

public class ChapterRecordDao {
    public static ChapterRecordDao instance() { return null; }
    public static ChapterRecordDao getInstance() { return null; }
    public static ChapterRecordDao getInstance(Object o) { return null; }
}
