package com.evveza.sea.ad.base.config;

/**
 * An ad site chosen by an adapter for the next request. Same data as {@link AdContent}.
 */
public class AdCandidate extends InitAd {
    public AdCandidate() {
        super();
    }

    public AdCandidate(AdSiteConfig config) {
        super(config);
    }

    public AdCandidate(AdSiteConfig config, boolean fromCache, int layer) {
        super(config, fromCache, layer);
    }
}
