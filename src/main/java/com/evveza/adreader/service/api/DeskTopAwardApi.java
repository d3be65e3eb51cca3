package com.evveza.adreader.service.api;

public class DeskTopAwardApi {
    public static DeskTopAwardApi instance() { return null; }
    public static DeskTopAwardApi getInstance() { return null; }
    public static DeskTopAwardApi getInstance(Object o) { return null; }
}
