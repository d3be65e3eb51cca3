package com.evveza.adreader.util.cache;

/**
 * Another name for the session cache: {@link #getInstanceWithAppContext()} is the
 * {@link SessionInfoCache} singleton itself.
 */
public final class DisplayCache {

    private DisplayCache() {
    }

    public static SessionInfoCache getInstanceWithAppContext() {
        return SessionInfoCache.getInstanceWithAppContext();
    }
}
