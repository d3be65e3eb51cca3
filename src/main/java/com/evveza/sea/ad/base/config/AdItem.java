package com.evveza.sea.ad.base.config;

/**
 * An ad site taken into a request level (see AdLevel). Same data as {@link AdContent}.
 */
public class AdItem extends AdContent {
    public AdItem() {
        super();
    }

    public AdItem(AdSiteConfig config) {
        super(config);
    }

    public AdItem(AdSiteConfig config, boolean fromCache, int layer) {
        super(config, fromCache, layer);
    }
}
