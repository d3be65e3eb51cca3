package com.evveza.sea.ad.base.config;

/**
 * An ad site as a pool manager requests it. Same data as {@link AdContent}.
 */
public class AdConfig extends AdSite {
    public AdConfig() {
        super();
    }

    public AdConfig(AdSiteConfig config) {
        super(config);
    }

    public AdConfig(AdSiteConfig config, boolean fromCache, int layer) {
        super(config, fromCache, layer);
    }
}
