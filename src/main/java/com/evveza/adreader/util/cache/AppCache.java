package com.evveza.adreader.util.cache;

/** App-level session values; {@link #getAppInfo()} is the {@link SessionInfoCache} singleton. */
public class AppCache {

    private static final AppCache INSTANCE = new AppCache();

    public static AppCache getInstanceWithAppContext() {
        return INSTANCE;
    }

    private AppCache() {
    }

    public SessionInfoCache getAppInfo() {
        return SessionInfoCache.getInstanceWithAppContext();
    }
}
