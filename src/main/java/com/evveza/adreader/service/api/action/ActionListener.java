package com.evveza.adreader.service.api.action;

public class ActionListener {
    public static ActionListener instance() { return null; }
    public static ActionListener getInstance() { return null; }
    public static ActionListener getInstance(Object o) { return null; }
}
