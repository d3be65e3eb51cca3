package com.evveza.sea.ad.partner.topon;

/**
 * {@link ToponExposureManager} (TopOn requests matched with exposures) under the name the TopOn
 * banner loader uses; {@link #getInstance()} gives the one shared manager.
 */
public final class TopOnMatchManager {
    private TopOnMatchManager() {
    }

    public static ToponExposureManager getInstance() {
        return ToponExposureManager.getInstance();
    }
}
