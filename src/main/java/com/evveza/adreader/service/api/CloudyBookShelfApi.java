package com.evveza.adreader.service.api;

public class CloudyBookShelfApi {
    public static CloudyBookShelfApi instance() { return null; }
    public static CloudyBookShelfApi getInstance() { return null; }
    public static CloudyBookShelfApi getInstance(Object o) { return null; }
}
