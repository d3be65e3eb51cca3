/*
 * Hands out configs one per nextAds call in list order and then at most the first fallback config.
 * It pauses the adapter once nothing more remains, and resetForDowngrade starts it over.
 */
package com.evveza.sea.ad.base.manager.adapter;

import com.evveza.sea.ad.base.config.AdCandidate;
import com.evveza.sea.ad.base.config.AdSiteConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 顺序请求接口
 * 按照配置顺序返回广告
 */
public class SequentialRequestAdapter extends BaseAdapter2 {
    /**
     * Position of the next primary config to return.
     */
    int index = 0;

    public SequentialRequestAdapter(int adType, List<AdSiteConfig> configs, List<AdSiteConfig> configs_pool) {
        super(adType, configs, configs_pool);
    }

    @Override
    public List<AdCandidate> nextAds(int reqNum, int level) {
        List<AdCandidate> result = new ArrayList<>();
        // 按顺序每次取一个配置
        if (configs != null && index < configs.size()) {
            result.add(new AdCandidate(configs.get(index)));
            index ++;
            // Pausing right after the last primary config happens only when there is no fallback
            // to offer.
            if (index == configs.size() && (fallbackConfigs == null || fallbackConfigs.size() <= 0)) {
                setPaused(true);
            }
        }

        // Once the primary configs run out, only the first fallback config is returned, or an
        // empty list if there is none, and the adapter pauses either way.
        if (result.size() <= 0) {
            if (fallbackConfigs != null && fallbackConfigs.size() > 0) {
                result.add(new AdCandidate(fallbackConfigs.get(0)));
            }
            setPaused(true);
        }

        return result;
    }

    @Override
    public void resetForDowngrade() {
        // Rewinding and unpausing lets the primary configs be served again from the start.
        index = 0;
        setPaused(false);
    }
}
