package com.evveza.sea.ad.base.config;

/**
 * An ad site with its dynamic-request state (layer, end of dynamic layer). Same data as {@link AdContent}.
 */
public class AdInfo extends AdItem {
    public AdInfo() {
        super();
    }

    public AdInfo(AdSiteConfig config) {
        super(config);
    }

    public AdInfo(AdSiteConfig config, boolean fromCache, int layer) {
        super(config, fromCache, layer);
    }
}
