package com.evveza.adreader.service.db;

public class BookConfigDb {
    public static BookConfigDb instance() { return null; }
    public static BookConfigDb getInstance() { return null; }
    public static BookConfigDb getInstance(Object o) { return null; }
}
