package com.evveza.sea.ad;

/**
 * Process-wide switches of the ad layer: {@code debug} turns on debug behaviour (for example the
 * partner SDKs' test mode), {@code logEnabled} the ad logs. Both are off unless set.
 */
public class AdConfig {
    public static final AdConfig INSTANCE = new AdConfig();

    public boolean debug;
    public boolean logEnabled;
}
