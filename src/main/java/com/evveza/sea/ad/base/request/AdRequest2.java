/*
 * Holds the settings and running state of one ad load request. A fluent Builder collects the
 * caller's settings, and build() copies them into a new AdRequest2. build() also stamps the
 * request with a fresh request token, the creation time and the SDK's ad-mode, user-agent and
 * night-mode values. Builder.copy() makes a new request from an existing one in the same way, so
 * each request gets its own token and creation time. Most fields are public and mutable. Of the
 * lower block of state fields, build() and copy() set only adFormat, showDislike and adapterType;
 * the rest keep their declared defaults.
 */
package com.evveza.sea.ad.base.request;

import com.evveza.sea.ad.base.config.AdSite;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.utils.TraceIdUtils;
import app.model.Counter;

import java.util.HashMap;

public class AdRequest2 {
    /**
     * Filled from the builder's listener, which setListener and setCounter both write. copy()
     * hands the same instance to the new request.
     */
    public Counter listener;

    /**
     * Supplies the cp and placeId used to make requestToken, and the extra map read by
     * getExtraValue. A copied request shares the same AdSite reference.
     */
    public AdSite adConfig;
    public int width;
    public int height;

    public String placement;
    /**
     * 是否自动刷新广告
     */
    public boolean autoRefresh;
    public int pageSize;
    /** 请求广告重试次数 */
    public int retryCount;
    /**
     * build() fills this from the builder's loadMode, not from the builder's minPrice.
     */
    public int minPrice;

    public int sequence;

    /**
     * Filled from the builder's viewCount, which setViewCount writes.
     */
    public int viewLimit;
    public int index;

    /**
     * The empty default only holds until build() or copy() overwrites it with
     * AdSdk.getUserAgent().
     */
    public String userAgent = "";
    /**
     * Epoch milliseconds taken inside build() or copy(). startTime is taken a moment earlier, when
     * the object is constructed.
     */
    public long createTime;

    public String slotId;

    /**
     * build() and copy() assign the map reference itself. A request, its builder and its copies
     * therefore see each other's changes to the map.
     */
    public HashMap<String, String> extras;
    public boolean muted;
    public boolean allowSkip;
    public int sortOrder;
    /**
     * Filled from the builder's maxAttempts. The builder's own viewCount goes to viewLimit
     * instead.
     */
    public int viewCount;

    /**
     * Set from the builder's fallbackEnabled. copy() does not carry it over, so a copy always
     * reports false.
     */
    private boolean preloaded;
    public int timeout;
    /**
     * Filled from the builder's minPrice.
     */
    public int orientation;
    /**
     * Set from the builder's preloaded flag, which setPreloaded writes.
     */
    public boolean debug;
    public int adCount;
    /** Slot id of the ad manager that made the request. */
    public int adSlotId;

    /**
     * Set from the builder's allowSkip. copy() leaves it false.
     */
    private boolean cacheable;
    /**
     * Set from the builder's orientation. copy() leaves it 0.
     */
    private int priority;
    public boolean adMode;
    /**
     * Filled from the builder's adType, which setAdType writes.
     */
    public int fallbackIndex;
    /**
     * A new token is made on every build() or copy(), so a copy never shares its source's token.
     */
    public String requestToken;


    // ---- request state read by the pools, trackers and loggers ----
    /** Whether events of this request are reported. */
    public boolean reportEnabled = true;
    public String traceId = "";
    public String requestKey = "";
    /** Bidding level (layer) of the site this request loads. */
    public int level;
    public int position;
    /**
     * Set when the object is constructed, so every request, copies included, gets its own start
     * time.
     */
    public long startTime = System.currentTimeMillis();
    public int origSiteId;
    public int poolSiteId;
    public int reqMode;
    /** Delay before the request, in milliseconds. */
    public int delay;
    public int sourceFlag;
    public int loadTimeout;
    public String extraData = "";
    public int maxRetry;
    public String adTag = "";
    /** Per-slot ad counts carried into the report. */
    public HashMap<String, String> adCountMap = new HashMap<>();
    public int slotType;
    public int scene;
    /** The ad position label used in the logs. */
    public String pages = "";
    public boolean fromPool;
    public String activeTags = "";
    public int chapterId;
    public int adFormat;
    public int state;
    public int poolType;
    public int clickMode;
    public int usedClickMode;
    public boolean usedReserved;
    public int customLimit;
    public int displayLimit;
    public String mixtureId;
    public int previousPage;
    public int currentPage;
    public String matchKey = "";
    /** 1 shows the partner's dislike (close) option on the ad. */
    public int showDislike;
    /** Request mode of the slot's adapter (rotation, priority, concurrent, reduced). */
    public int adapterType;

    public AdRequest2() {

    }
    public int getPriority(){
        return priority;
    }
    public boolean isCacheable(){
        return cacheable;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    /**
     * Each link (adConfig, its config, the extra map) is checked before use, and an absent key or
     * a null value is turned into "". For example, with extra {"k":"v"}, key "k" gives "v" and key
     * "x" gives "". A request with no adConfig gives "" for any key.
     */
    public String getExtraValue(String key) {
        if (this.adConfig != null && this.adConfig.config != null && this.adConfig.config.extra != null) {
            String toReturn = this.adConfig.config.extra.get(key);
            return toReturn == null ? "" : toReturn;
        }

        return "";
    }

    public static class Builder {
        public String slotId;
        public int index;
        public int width;
        public int height;
        public String placement;
        public boolean autoRefresh;
        public int timeout;
        public int retryCount;
        public boolean secure;
        public HashMap<String, String> extras;

        public int minPrice;
        public int loadMode;

        public int sequence;

        public int viewCount;
        public boolean allowSkip;
        public int orientation;
        public Counter listener;
        public AdSite config;
        /** 单次请求广告总数 */
        public int adCount;
        public int pageSize;
        public int adSlotId;
        public int priority;
        public boolean preloaded;

        public boolean fallbackEnabled;
        public int maxAttempts;

        public int adType;
        /** Ad format flags of the request (63 = every format). */
        public int adFormat;
        public int showDislike;
        public int adapterType;

        /**
         * Precondition: config and config.config must be non-null, or the token line throws
         * NullPointerException. Each call makes a new request from the builder's current values,
         * so one builder can be reused. Several builder fields land in differently named request
         * fields; the following comments trace them.
         */
        public AdRequest2 build() {
            AdRequest2 AdRequest2 = new AdRequest2();
            AdRequest2.preloaded = fallbackEnabled;
            AdRequest2.cacheable = allowSkip;
            AdRequest2.priority = orientation;
            AdRequest2.debug = this.preloaded;
            int track = index;
            AdRequest2.viewCount = maxAttempts;
            AdRequest2.index =  track;
            AdRequest2.slotId = slotId;
            AdRequest2.adConfig = config;
            AdRequest2.adCount = adCount;
            AdRequest2.width = width;
            AdRequest2.height = height;
            AdRequest2.placement = placement;
            AdRequest2.autoRefresh = autoRefresh;
            AdRequest2.timeout = timeout;
            AdRequest2.retryCount = retryCount;
            AdRequest2.sortOrder = this.priority;
            AdRequest2.pageSize = pageSize;
            AdRequest2.adSlotId = adSlotId;
            AdRequest2.extras = extras;
            AdRequest2.viewLimit = viewCount;
            AdRequest2.minPrice = loadMode;
            AdRequest2.sequence = sequence;
            AdRequest2.orientation = minPrice;
            AdRequest2.muted = secure;
            AdRequest2.listener = listener;

            // The token is built from the site's cp and placeId, so it needs the config set
            // through setConfig.
            AdRequest2.requestToken = TraceIdUtils.generateTraceId(config.config.cp, config.config.placeId);
            AdRequest2.createTime = System.currentTimeMillis();
            // These SDK values are read once here. Later changes to ad mode, user agent or night
            // mode do not update a request that has already been built.
            AdRequest2.adMode = AdSdk.isAdMode();
            AdRequest2.userAgent = AdSdk.getUserAgent();
            // The request's allowSkip reflects the SDK night-mode flag at build time, not the
            // builder's allowSkip.
            AdRequest2.allowSkip = AdSdk.isNightMode();

            AdRequest2.fallbackIndex = adType;
            AdRequest2.adFormat = adFormat;
            AdRequest2.showDislike = showDislike;
            AdRequest2.adapterType = adapterType;

            return AdRequest2;
        }

        public Builder setConfig(AdSite config) {
            this.config = config;
            return this;
        }

        /**
         * Reads only from req; none of this builder's fields are used. The private preloaded,
         * cacheable and priority fields are not copied and stay false, false and 0. State fields
         * other than adFormat, showDislike and adapterType keep their declared defaults.
         */
        public AdRequest2 copy(AdRequest2 req) {
            AdRequest2 AdRequest2 = new AdRequest2();
            AdRequest2.debug = req.debug;
            AdRequest2.viewCount = req.viewCount;
            AdRequest2.index = req.index;
            AdRequest2.slotId = req.slotId;
            AdRequest2.adConfig = req.adConfig;
            AdRequest2.adCount = req.adCount;
            AdRequest2.width = req.width;
            AdRequest2.height = req.height;
            AdRequest2.placement = req.placement;
            AdRequest2.autoRefresh = req.autoRefresh;
            AdRequest2.timeout = req.timeout;
            AdRequest2.retryCount = req.retryCount;
            AdRequest2.sortOrder = req.sortOrder;
            AdRequest2.pageSize = req.pageSize;
            AdRequest2.adSlotId = req.adSlotId;
            AdRequest2.extras = req.extras;
            AdRequest2.viewLimit = req.viewLimit;
            AdRequest2.minPrice = req.minPrice;
            AdRequest2.sequence = req.sequence;
            AdRequest2.orientation = req.orientation;
            AdRequest2.listener = req.listener;
            AdRequest2.muted = req.muted;

            // Requires req.adConfig and its config to be non-null, like build().
            AdRequest2.requestToken = TraceIdUtils.generateTraceId(req.adConfig.config.cp, req.adConfig.config.placeId);
            AdRequest2.createTime = System.currentTimeMillis();
            AdRequest2.adMode = AdSdk.isAdMode();
            AdRequest2.userAgent = AdSdk.getUserAgent();
            // Copies take night mode at copy time, not the source request's allowSkip.
            AdRequest2.allowSkip = AdSdk.isNightMode();

            AdRequest2.fallbackIndex = req.fallbackIndex;
            AdRequest2.adFormat = req.adFormat;
            AdRequest2.showDislike = req.showDislike;
            AdRequest2.adapterType = req.adapterType;

            return AdRequest2;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /**
         * Ends up in the request's orientation field.
         */
        public Builder setMinPrice(int minPrice) {
            this.minPrice = minPrice;
            return this;
        }

        public Builder setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
            return this;
        }

        public Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public Builder setExtras(HashMap<String, String> extras) {
            this.extras = extras;
            return this;
        }

        /**
         * Ends up in the request's muted field.
         */
        public Builder setSecure(boolean secure) {
            this.secure = secure;
            return this;
        }

        /**
         * Ends up in the request's minPrice field.
         */
        public Builder setLoadMode(int loadMode) {
            this.loadMode = loadMode;
            return this;
        }

        /**
         * 设置广告宽高
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setListener(Counter listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Becomes the request's private priority, returned by getPriority(). The request's
         * orientation comes from setMinPrice.
         */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Becomes the request's isCacheable() value. The request's allowSkip comes from night
         * mode.
         */
        public Builder setAllowSkip(boolean allowSkip) {
            this.allowSkip = allowSkip;
            return this;
        }

        /**
         * setCount and setRequestCount write this same field, so the last of the three calls wins.
         */
        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setSequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

        /**
         * Becomes the request's isPreloaded() value.
         */
        public Builder setFallbackEnabled(boolean fallback) {
            this.fallbackEnabled = fallback;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        /**
         * Becomes the request's fallbackIndex.
         */
        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        /**
         * Becomes the request's viewCount.
         */
        public Builder setMaxAttempts(int maxAttempts) {
            this.maxAttempts = maxAttempts;
            return this;
        }

        /**
         * Becomes the request's viewLimit.
         */
        public Builder setViewCount(int viewCount) {
            this.viewCount = viewCount;
            return this;
        }

        public Builder setSlotId(String providerId) {
            this.slotId = providerId;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * setSortOrder writes this same field, and build() puts it in the request's sortOrder, not
         * in getPriority().
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /** The task's sort order; build() makes the builder's priority the request's sortOrder. */
        public Builder setAdSlotId(int adSlotId) {
            // setAdSlot, setAdId and setSiteId all delegate here, so whichever is called last
            // decides adSlotId.
            this.adSlotId = adSlotId;
            return this;
        }

        public Builder setSortOrder(int sortOrder) {
            this.priority = sortOrder;
            return this;
        }

        /**
         * Becomes the request's debug flag, not isPreloaded().
         */
        public Builder setPreloaded(boolean isPreload) {
            this.preloaded = isPreload;
            return this;
        }

        /** Number of ads the request asks for (pageSize). */
        public Builder setCount(int count) {
            this.pageSize = count;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /** The slot (ad manager) the request is made for; same as {@link #setAdSlotId(int)}. */
        public Builder setAdSlot(int adSlot) {
            return setAdSlotId(adSlot);
        }

        /** Same as {@link #setAdSlotId(int)}. */
        public Builder setAdId(int adId) {
            return setAdSlotId(adId);
        }

        /** Same as {@link #setAdSlotId(int)}. */
        public Builder setSiteId(int siteId) {
            return setAdSlotId(siteId);
        }

        /** Ad format flags of the request (63 = every format). */
        public Builder setFormat(int format) {
            this.adFormat = format;
            return this;
        }

        /** Same as {@link #setFormat(int)}. */
        public Builder setFlags(int flags) {
            return setFormat(flags);
        }

        public Builder setShowDislike(int showDislike) {
            this.showDislike = showDislike;
            return this;
        }

        public Builder setAdapterType(int adapterType) {
            this.adapterType = adapterType;
            return this;
        }

        /** Number of ads the request asks for; same as {@link #setCount(int)}. */
        public Builder setRequestCount(int count) {
            return setCount(count);
        }

        /** Same as {@link #setListener(Counter)}. */
        public Builder setCounter(Counter counter) {
            return setListener(counter);
        }
    }
}
