package com.evveza.adreader.service.analytics;

public class SourceChannelInfo {
    public static SourceChannelInfo instance() { return null; }
    public static SourceChannelInfo getInstance() { return null; }
    public static SourceChannelInfo getInstance(Object o) { return null; }
}
