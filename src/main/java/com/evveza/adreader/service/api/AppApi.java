package com.evveza.adreader.service.api;

public class AppApi {
    public static AppApi instance() { return null; }
    public static AppApi getInstance() { return null; }
    public static AppApi getInstance(Object o) { return null; }
}
