package com.evveza.sea.ad.base.config;

/**
 * Default eCPM of a code position as configured on the server: after {@code time} shows the
 * measured average replaces {@code ecpm}. Both are strings in the JSON.
 */
public class PriceInfo {
    public String time;
    public String ecpm;

    public PriceInfo() {
    }

    public PriceInfo(String time, String ecpm) {
        this.time = time;
        this.ecpm = ecpm;
    }

    public String getTime() {
        return time;
    }

    public String getEcpm() {
        return ecpm;
    }
}
