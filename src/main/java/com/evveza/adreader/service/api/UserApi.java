package com.evveza.adreader.service.api;

public class UserApi {
    public static UserApi instance() { return null; }
    public static UserApi getInstance() { return null; }
    public static UserApi getInstance(Object o) { return null; }
}
