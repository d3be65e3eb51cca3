package com.evveza.sea.ad.base.config;

/**
 * An ad site checked by the pool filters before it is requested. Same data as {@link AdContent}.
 */
public class InitAd extends AdConfigItem {
    public InitAd() {
        super();
    }

    public InitAd(AdSiteConfig config) {
        super(config);
    }

    public InitAd(AdSiteConfig config, boolean fromCache, int layer) {
        super(config, fromCache, layer);
    }
}
