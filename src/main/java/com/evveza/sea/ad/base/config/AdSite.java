package com.evveza.sea.ad.base.config;

/**
 * An ad site as a partner loader reads it from the request. Same data as {@link AdContent}.
 */
public class AdSite extends AdInfo {
    public AdSite() {
        super();
    }

    public AdSite(AdSiteConfig config) {
        super(config);
    }

    public AdSite(AdSiteConfig config, boolean fromCache, int layer) {
        super(config, fromCache, layer);
    }
}
