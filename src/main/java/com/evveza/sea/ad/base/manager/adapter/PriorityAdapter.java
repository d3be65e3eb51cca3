package com.evveza.sea.ad.base.manager.adapter;

import com.evveza.sea.ad.base.config.AdCandidate;
import com.evveza.sea.ad.base.config.AdSiteConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concurrent mode (adMode 3): all sites of the same priority level are requested together,
 * highest level first; the default list is the last level. Pauses after the last level.
 */
public class PriorityAdapter extends BaseAdapter2 {
    private final List<List<AdSiteConfig>> levels = new ArrayList<>();
    private int cursor;

    public PriorityAdapter(int adType, List<AdSiteConfig> configs, List<AdSiteConfig> fallbackConfigs) {
        super(adType, configs, fallbackConfigs);
        List<AdSiteConfig> sorted = new ArrayList<>(this.configs);
        // Higher priority first; the sort is stable so equal priorities keep the server order.
        Collections.sort(sorted, (a, b) -> Integer.compare(b.priority, a.priority));
        List<AdSiteConfig> current = null;
        int currentLevel = Integer.MIN_VALUE;
        for (AdSiteConfig c : sorted) {
            int level = c.priority / 10;
            if (current == null || level != currentLevel) {
                current = new ArrayList<>();
                levels.add(current);
                currentLevel = level;
            }
            current.add(c);
        }
        if (!this.fallbackConfigs.isEmpty()) {
            levels.add(new ArrayList<>(this.fallbackConfigs));
        }
    }

    @Override
    public List<AdCandidate> nextAds(int reqNum, int level) {
        List<AdCandidate> result = new ArrayList<>();
        if (cursor < levels.size()) {
            for (AdSiteConfig c : levels.get(cursor)) {
                result.add(new AdCandidate(c));
            }
            cursor++;
        }
        if (cursor >= levels.size()) {
            setPaused(true);
        }
        return result;
    }

    @Override
    public void resetForDowngrade() {
        cursor = 0;
        setPaused(false);
    }
}
