package app.config;

/** Mix config of one reader ad site (5 banner, 15 interstitial, 1 splash). */
public class ReadSiteConfig {
    public int siteId;
    public int readDuration;
    public int conformCount;
    public int exposureCount;
    /** 1 allows 4- and 6-ad mixes. */
    public int multiMix;

    public boolean isMultiMixEnabled() {
        return multiMix == 1;
    }
}
