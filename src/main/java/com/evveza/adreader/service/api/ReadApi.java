package com.evveza.adreader.service.api;

public class ReadApi {
    public static ReadApi instance() { return null; }
    public static ReadApi getInstance() { return null; }
    public static ReadApi getInstance(Object o) { return null; }
}
