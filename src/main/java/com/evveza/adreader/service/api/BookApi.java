package com.evveza.adreader.service.api;

public class BookApi {
    public static BookApi instance() { return null; }
    public static BookApi getInstance() { return null; }
    public static BookApi getInstance(Object o) { return null; }
}
