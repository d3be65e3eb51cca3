package com.evveza.adreader.util.cache;

import android.util.DisplayMetrics;

/** The screen metrics of the session; backed by {@link SessionInfoCache}. */
public class ScreenInfoCache {

    private static final ScreenInfoCache INSTANCE = new ScreenInfoCache();

    public static ScreenInfoCache getInstance() {
        return INSTANCE;
    }

    private ScreenInfoCache() {
    }

    public DisplayMetrics getDisplayMetrics() {
        return SessionInfoCache.getInstanceWithAppContext().getDisplayMetrics();
    }
}
