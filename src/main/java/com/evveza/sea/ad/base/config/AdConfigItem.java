package com.evveza.sea.ad.base.config;

/**
 * An ad site as the read pool requests it. Same data as {@link AdContent}.
 */
public class AdConfigItem extends AdSlotConfig {
    public AdConfigItem() {
        super();
    }

    public AdConfigItem(AdSiteConfig config) {
        super(config);
    }

    public AdConfigItem(AdSiteConfig config, boolean fromCache, int layer) {
        super(config, fromCache, layer);
    }
}
