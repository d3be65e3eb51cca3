package com.evveza.sea.ad.base.manager.adapter;

import com.evveza.sea.ad.base.config.AdCandidate;
import com.evveza.sea.ad.base.config.AdSiteConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Rotation mode (adMode 1): each round takes the next reqNum configs, wrapping around, so the
 * sites take turns. Falls back to the default list when the main list is empty.
 */
public class SequentialAdapter extends BaseAdapter2 {
    private int cursor;

    public SequentialAdapter(int adType, List<AdSiteConfig> configs, List<AdSiteConfig> fallbackConfigs) {
        super(adType, configs, fallbackConfigs);
    }

    @Override
    public List<AdCandidate> nextAds(int reqNum, int level) {
        List<AdCandidate> result = new ArrayList<>();
        List<AdSiteConfig> source = !configs.isEmpty() ? configs : fallbackConfigs;
        if (source.isEmpty()) {
            setPaused(true);
            return result;
        }
        int n = Math.max(1, Math.min(reqNum, source.size()));
        for (int i = 0; i < n; i++) {
            result.add(new AdCandidate(source.get(cursor % source.size())));
            cursor = (cursor + 1) % source.size();
        }
        return result;
    }

    @Override
    public void resetForDowngrade() {
        cursor = 0;
        setPaused(false);
    }
}
