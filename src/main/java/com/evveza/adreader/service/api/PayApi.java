package com.evveza.adreader.service.api;

public class PayApi {
    public static PayApi instance() { return null; }
    public static PayApi getInstance() { return null; }
    public static PayApi getInstance(Object o) { return null; }
}
