package com.evveza.sea.ad.reader;

import com.evveza.sea.ad.base.config.AdPageChecker;

/**
 * Keeps the layered page config of the reading ad pool (manager 666) for the reader's interval
 * rules; the pool hands it over each time it starts a round with a new config.
 */
public class IntervalControl {
    private volatile AdPageChecker config;
    private volatile long updatedAt;

    public void updateConfig(AdPageChecker config) {
        this.config = config;
        this.updatedAt = System.currentTimeMillis();
    }

    /** The last config handed over, or null. */
    public AdPageChecker getConfig() {
        return config;
    }

    /** When (milliseconds) the config was last handed over, 0 before. */
    public long getUpdatedAt() {
        return updatedAt;
    }
}
