package com.evveza.adreader.service.analytics;

/**
 * The source channel and device id (udid2) the server assigned to this install (Gson reads the
 * keys "channelId" and "udid2").
 */
public class SourceChannelInfo {
    public String channelId;
    public String udid2;
}
