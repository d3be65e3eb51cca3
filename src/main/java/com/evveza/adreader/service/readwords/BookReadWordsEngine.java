package com.evveza.adreader.service.readwords;

public class BookReadWordsEngine {
    public static BookReadWordsEngine instance() { return null; }
    public static BookReadWordsEngine getInstance() { return null; }
    public static BookReadWordsEngine getInstance(Object o) { return null; }
}
