package com.evveza.adreader.util.cache;

/**
 * Another name for the session cache: {@link #getInstanceWithAppContext()} is the
 * {@link SessionInfoCache} singleton itself.
 */
public final class AppSessionInfo {

    private AppSessionInfo() {
    }

    public static SessionInfoCache getInstanceWithAppContext() {
        return SessionInfoCache.getInstanceWithAppContext();
    }
}
