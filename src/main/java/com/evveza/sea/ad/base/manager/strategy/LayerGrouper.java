/*
 * Merges two config lists, skipping any that is null, and groups every config into layers keyed by
 * its floor code divided by 10, wrapping each config as a plain candidate. Unlike the dynamic
 * strategy, it gives priority-valid configs no special handling.
 */
package com.evveza.sea.ad.base.manager.strategy;

import com.evveza.sea.ad.base.config.AdCandidate;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.manager.adapter.bean.AdLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayerGrouper {

    public List<AdLevel> groupByFloor(List<AdSiteConfig> adSiteConfigs, List<AdSiteConfig> adSiteConfigs1) {
        List<AdSiteConfig> all = new ArrayList<>();
        if (adSiteConfigs != null) {
            all.addAll(adSiteConfigs);
        }

        if (adSiteConfigs1 != null) {
            all.addAll(adSiteConfigs1);
        }

        Map<Integer, AdLevel> levels = new HashMap<>();
        for (AdSiteConfig config : all) {
            // Integer division puts floor codes 10 to 19 in layer 1 and 0 to 9 in layer 0.
            int floorCode = config.floorCode / 10;
            AdLevel adLevel = levels.get(floorCode);
            if (adLevel == null) {
                adLevel = new AdLevel(floorCode);
                levels.put(floorCode, adLevel);
            }
            adLevel.addAd(new AdCandidate(config));
        }

        return new ArrayList<>(levels.values());
    }
}
