package com.evveza.adreader.service.read;

public class MarkEngine {
    public static MarkEngine instance() { return null; }
    public static MarkEngine getInstance() { return null; }
    public static MarkEngine getInstance(Object o) { return null; }
}
