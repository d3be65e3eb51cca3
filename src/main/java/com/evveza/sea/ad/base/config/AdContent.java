package com.evveza.sea.ad.base.config;

/**
 * One ad site picked by an adapter for the current request round: the site config plus the
 * round's state (layer, whether it came from the cache pool).
 */
public class AdContent {
    /** 广告位配置 */
    public AdSiteConfig config;
    /** 同一配置（旧字段名） */
    public AdSiteConfig slot;
    /** 是否是动态结束层 / 来自缓存池 */
    public boolean fromCache;
    /** 所在层级 */
    public int layer;
    /** 渲染样式 1 自渲染 2 模板 */
    public int renderStyle;

    public AdContent() {
        this(new AdSiteConfig());
    }

    public AdContent(AdSiteConfig config) {
        this.config = config != null ? config : new AdSiteConfig();
        this.slot = this.config;
        this.layer = this.config.priority / 10;
        this.fromCache = this.config.fromCache;
    }

    public AdContent(AdSiteConfig config, boolean fromCache, int layer) {
        this(config);
        this.fromCache = fromCache;
        this.layer = layer;
    }

    /** Whether this site is requested for the reading ad pool (manager 666) rather than for its own slot. */
    /** 点击后是否刷新广告（页面配置 clickRefresh 为 1） */
    public boolean isRefreshAfterClick() {
        return config != null && config.pageConfig != null && config.pageConfig.clickRefresh == 1;
    }

    public boolean isPooled() {
        return config.siteId == 666;
    }

    public boolean isBidding() {
        return config.isBidding();
    }

    public boolean isBiddingAd() {
        return isBidding();
    }

    public boolean isPriorityValid() {
        return config.isPriorityValid();
    }

    public int getLayoutType() {
        return config.layoutType;
    }

    public String getPlatform() {
        return config.cp;
    }

    /** The site's traffic source (the config's source). */
    public String getSource() {
        return config.source;
    }

    public boolean isShowDlPopup() {
        return config.showDlPopup == 1;
    }

    /** Whether the ad's own show limit (from its response) may replace the configured one. */
    public boolean isCustomLimit() {
        return config.customLimit == 1;
    }

    /**
     * The show limit of the highest price tier the price reaches; 0 when no tier is configured
     * or the price is below every tier.
     */
    public int getLimitForPrice(int price) {
        int limit = 0;
        int best = Integer.MIN_VALUE;
        if (config.priceLimits != null) {
            for (AdSiteConfig.PriceLimit tier : config.priceLimits) {
                if (tier != null && price >= tier.price && tier.price > best) {
                    best = tier.price;
                    limit = tier.limit;
                }
            }
        }
        return limit;
    }

    /** Only configs with a server price take part in the eCPM average. */
    public boolean isEcpmSlot() {
        return config.bidPrice > 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + config + ", layer=" + layer + "}";
    }
}
