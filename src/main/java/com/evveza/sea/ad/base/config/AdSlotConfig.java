package com.evveza.sea.ad.base.config;

/**
 * An ad site of an app-open / insert slot. Same data as {@link AdContent}.
 */
public class AdSlotConfig extends AdConfig {
    public AdSlotConfig() {
        super();
    }

    public AdSlotConfig(AdSiteConfig config) {
        super(config);
    }

    public AdSlotConfig(AdSiteConfig config, boolean fromCache, int layer) {
        super(config, fromCache, layer);
    }
}
