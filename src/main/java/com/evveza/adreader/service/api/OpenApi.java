package com.evveza.adreader.service.api;

public class OpenApi {
    public static OpenApi instance() { return null; }
    public static OpenApi getInstance() { return null; }
    public static OpenApi getInstance(Object o) { return null; }
}
