/*
 * Copies the fallback configs in descending priority order. Each nextAds call returns only the top
 * one and pauses the adapter, and the primary configs are never requested here. The list is not
 * consumed, so after resetForDowngrade the same top config is served again.
 */
package com.evveza.sea.ad.base.manager.adapter;

import com.evveza.sea.ad.base.config.AdCandidate;
import com.evveza.sea.ad.base.config.AdSiteConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ad.AdKvStore;

/**
 * 按优先级降序排列配置池中的广告，每次只请求优先级最高的一条
 */
public class SortedRequestAdapter extends BaseAdapter2 {
    List<AdSiteConfig> sortedConfigs;

    public SortedRequestAdapter(int adType, List<AdSiteConfig> configs, List<AdSiteConfig> configs_pool) {
        super(adType, configs, configs_pool);
        // 复制配置池中的广告
        sortedConfigs = new ArrayList<>();
        if (fallbackConfigs != null) {
            sortedConfigs.addAll(fallbackConfigs);
            // 按优先级降序排序
            Collections.sort(sortedConfigs, (ad1, ad2) -> {
                return compareByPriority(ad1, ad2);
            });
        }
    }

    /**
     * Reversed arguments give descending order, so priorities 30 and 50 sort as 50 then 30.
     * Collections.sort is stable, so ties keep their config order.
     */
    private static int compareByPriority(AdSiteConfig ad1, AdSiteConfig ad2) {
        return Integer.compare(ad2.priority, ad1.priority);
    }

    @Override
    public List<AdCandidate> nextAds(int reqNum, int level) {
        if (sortedConfigs == null || sortedConfigs.size() <= 0) {
            return new ArrayList<>();
        } else {
            // The counter goes up only on calls that return an ad.
            AdKvStore.incrementLoadSplashAdTime();
        }

        List<AdCandidate> result = new ArrayList<>();
        result.add(new AdCandidate(sortedConfigs.get(0)));
        // Pausing after a single candidate keeps each round to one request.
        setPaused(true);
        return result;
    }

    @Override
    public void resetForDowngrade() {
        setPaused(false);
    }
}
