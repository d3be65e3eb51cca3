/*
 * Filters an ad source for two fixed pairings of config mode and slot type, and also tests a slot
 * type against the two SlotType constants.
 */
package com.evveza.sea.ad.reader.manager.read.pool.filter;

import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.config.InitAd;

public class SlotTypeFilter implements PoolFilter {

    public interface SlotType {
        int TYPE_A = 1;
        int TYPE_B = 2;
    }

    // 只过滤：mode 为 1 且类型为 5，或 mode 为 2 且类型为 15
    @Override
    public FilterResult check(InitAd initAd, int slotType) {
        AdSiteConfig config = initAd.config;
        // && binds tighter than ||, which gives the two pairs; any mode other than 1 or 2 never
        // filters. Neither 5 nor 15 equals TYPE_A or TYPE_B.
        if (config.mode == 1 && slotType == 5 || config.mode == 2 && slotType == 15) {
            return new FilterResult(true, false);
        }
        return new FilterResult(false, false);
    }

    public boolean isSlotTypeA(int slotType) {
        return slotType == SlotType.TYPE_A;
    }

    public boolean isSlotTypeB(int slotType) {
        return slotType == SlotType.TYPE_B;
    }
}
