package com.evveza.sea.ad.base.manager.adapter.bean;

import java.util.List;

/**
 * The request levels of one ad partner (cp) in the "6666" reduced-request mode; the level walk
 * itself is {@link OptimizeRequestAdapter} (bean), this adds the names the adapter calls.
 */
public class CpAdSlot extends OptimizeRequestAdapter {

    public CpAdSlot(String cp, List<AdLevel> levels, int maxLevel, boolean hasBidding) {
        super(cp, levels, maxLevel, hasBidding);
    }

    /** True once every level of this partner has been requested. */
    public boolean hasRemainingAds(boolean reachedLowerLimit) {
        return isExhausted(reachedLowerLimit);
    }

    /** A non-bidding ad of this partner came back: its floor level answered. */
    public void markLoaded() {
        markFloorAdReturned();
    }
}
