package com.evveza.adreader.service.read;

public class ListenProgressService {
    public static ListenProgressService instance() { return null; }
    public static ListenProgressService getInstance() { return null; }
    public static ListenProgressService getInstance(Object o) { return null; }
}
