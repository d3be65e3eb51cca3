package com.evveza.sea.ad.reader.controller;

import com.evveza.sea.ad.AdSdk;

import java.util.HashMap;

/**
 * Follows the app's returns from the background for the hot-start splash: how long the app was
 * away and whether a hot splash was started, reported as an event.
 */
public final class HotSplashController {
    private static final HotSplashController INSTANCE = new HotSplashController();

    private int returnCount;
    private int splashCount;
    private long lastAwayMillis;

    private HotSplashController() {
    }

    public static HotSplashController getInstance() {
        return INSTANCE;
    }

    /**
     * One return to the foreground: {@code lastBackgroundTime} is when the app last went to the
     * background (0 if never), {@code splashShown} whether a hot splash was started for it.
     */
    public synchronized void track(long lastBackgroundTime, boolean splashShown) {
        returnCount++;
        if (splashShown) splashCount++;
        lastAwayMillis = lastBackgroundTime > 0 ? System.currentTimeMillis() - lastBackgroundTime : 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("awaySeconds", String.valueOf(lastAwayMillis / 1000));
        params.put("splash", splashShown ? "1" : "0");
        AdSdk.trackEvent("hot_start", "show", 0, "", params);
    }

    public synchronized int getReturnCount() {
        return returnCount;
    }

    public synchronized int getSplashCount() {
        return splashCount;
    }

    public synchronized long getLastAwayMillis() {
        return lastAwayMillis;
    }
}
