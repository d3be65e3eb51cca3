package com.evveza.adreader.service.api;

public class RaffleApi {
    public static RaffleApi instance() { return null; }
    public static RaffleApi getInstance() { return null; }
    public static RaffleApi getInstance(Object o) { return null; }
}
