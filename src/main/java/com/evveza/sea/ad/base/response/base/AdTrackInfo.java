package com.evveza.sea.ad.base.response.base;

/**
 * Tracking facts a partner loader records on a loaded ad: when it loaded, its price, display and
 * ad type, and the page details (the network that actually filled it and its code position).
 */
public class AdTrackInfo {
    public final long loadTime;
    public int price;
    public int displayType;
    public int adType;
    private final PageInfo pageInfo = new PageInfo();

    public AdTrackInfo(long loadTime) {
        this.loadTime = loadTime;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /** The real network (currentPage) and its placement id (previousPage) of a mediated ad. */
    public static class PageInfo {
        public String currentPage = "";
        public String previousPage = "";
    }
}
