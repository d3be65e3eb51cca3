package com.evveza.adreader.util.cache;

/**
 * Show and click counts per recommend position; the counts live in {@link BookExposureCache}
 * slots of the same id.
 */
public class AdPositionCache {

    public static final AdPositionCache INSTANCE = new AdPositionCache();

    private AdPositionCache() {
    }

    public BookExposureCache.SlotCache get(String positionId) {
        return BookExposureCache.INSTANCE.getSlot(positionId);
    }
}
