package com.evveza.adreader.service.api;

public class TaskApi {
    public static TaskApi instance() { return null; }
    public static TaskApi getInstance() { return null; }
    public static TaskApi getInstance(Object o) { return null; }
}
