package com.evveza.adreader.service.api;

public class BookSelectedApi {
    public static BookSelectedApi instance() { return null; }
    public static BookSelectedApi getInstance() { return null; }
    public static BookSelectedApi getInstance(Object o) { return null; }
}
