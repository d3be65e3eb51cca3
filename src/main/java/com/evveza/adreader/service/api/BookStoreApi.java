package com.evveza.adreader.service.api;

public class BookStoreApi {
    public static BookStoreApi instance() { return null; }
    public static BookStoreApi getInstance() { return null; }
    public static BookStoreApi getInstance(Object o) { return null; }
}
