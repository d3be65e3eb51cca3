package ad.core;

/**
 * The loaded ad as the ad layer's code reads it. The ad object is its own AdInfo: the many names
 * the code gives the ad (core.Ad, core.AdItem, admodel.AdItem, wrapper.AdWrapper, ...) form one
 * line of interfaces that ends here, so {@link #getAdInfo()} returns the ad itself.
 * The defaults describe an ad that has nothing loaded (empty names, zero prices and times, not
 * ready); the ad response classes override what they know. Names that mean the same thing in
 * different callers (getCp/getPlatformTag/getPlatform, getSlotId/getRealSlotId, ...) are kept
 * because the callers use them.
 */
public interface AdInfo {

    default AdInfo getAdInfo() {
        return this;
    }

    /** Releases the ad's resources. */
    default void destroy() {
    }

    /** True while the ad is reserved for showing. */
    default boolean isPlaying() {
        return false;
    }

    /** True for a portrait (vertical) ad. */
    default boolean isAvailable() {
        return false;
    }

    /** The loaded ad object (the ad itself; every loaded ad is an AdResponse). */
    default com.evveza.sea.ad.base.response.base.AdResponse<?> getResponse() {
        return (com.evveza.sea.ad.base.response.base.AdResponse<?>) getAdInfo();
    }

    // ---- the request and the objects read through the ad (see AdResponse) ----

    default com.evveza.sea.ad.base.request.AdRequest2 getRequest() {
        return getResponse().getRequest();
    }

    default com.evveza.sea.ad.base.request.AdRequest2 getAdRequest() {
        return getResponse().getAdRequest();
    }

    default com.evveza.sea.ad.base.request.AdRequest2 getAdResponse() {
        return getResponse().getAdResponse();
    }

    default com.evveza.sea.ad.base.request.AdRequest2 getRequestConfig() {
        return getResponse().getRequestConfig();
    }

    default com.evveza.sea.ad.base.request.AdRequest2 getRequestInfo() {
        return getResponse().getRequestInfo();
    }

    default com.evveza.sea.ad.base.request.AdRequest2 getPoolInfo() {
        return getResponse().getPoolInfo();
    }

    default com.evveza.sea.ad.base.request.AdRequest2 getPageInfo() {
        return getResponse().getPageInfo();
    }

    default com.evveza.sea.ad.base.request.AdRequest2 getShowInfo() {
        return getResponse().getShowInfo();
    }

    default com.evveza.sea.ad.base.request.AdRequest2 getMatchInfo() {
        return getResponse().getMatchInfo();
    }

    default com.evveza.sea.ad.base.request.AdRequest2 getRefreshInfo() {
        return getResponse().getRefreshInfo();
    }

    default com.evveza.sea.ad.base.request.AdRequest2 getAdWrapper() {
        return getResponse().getAdWrapper();
    }

    default com.evveza.sea.ad.base.config.AdSite getAdConfig() {
        return getResponse().getAdConfig();
    }

    default com.evveza.sea.ad.base.config.AdSite getSlotConfig() {
        return getResponse().getSlotConfig();
    }

    default com.evveza.sea.ad.base.response.base.AdBidInfo getBidInfo() {
        return getResponse().getBidInfo();
    }

    default com.evveza.sea.ad.base.response.base.AdExtra getAdExtra() {
        return getResponse().getAdExtra();
    }

    /** Same as {@link #getAdExtra()}. */
    default com.evveza.sea.ad.base.response.base.AdExtra getExtra() {
        return getAdExtra();
    }

    default com.evveza.sea.ad.base.response.base.AdExtra getCoverInfo() {
        return getAdExtra();
    }

    default com.evveza.sea.ad.base.response.base.AdExtra getRenderData() {
        return getAdExtra();
    }

    /** The task (ad type and site) the ad was loaded for. */
    default com.evveza.sea.ad.base.handle.AdTask getTask() {
        return getResponse().getTask();
    }

    default com.evveza.sea.ad.base.handle.AdTask getTaskInfo() {
        return getTask();
    }

    /** The partner SDK's own ad object behind this ad; null when there is none. */
    default Object getPlacementObject() {
        return null;
    }

    default String getVendor() {
        return getResponse().getVendor();
    }

    /** Same as {@link #getAdInfo()}. */
    default AdInfo getInfo() {
        return getAdInfo();
    }

    default boolean isVideo() {
        return false;
    }

    /**
     * Tells the ad's network how the ad fared in the pool's bidding (priority, result type, label
     * and the bidding channel settings). An ad without a bidding network ignores it.
     */
    default void requestAd(int priority, int resultType, String label, bidding.ChannelSettings settings) {
    }

    /** Same as {@link #requestAd(int, int, String, bidding.ChannelSettings)}. */
    default void setBidResult(int priority, int resultType, String label, bidding.ChannelSettings settings) {
        requestAd(priority, resultType, label, settings);
    }

    // ---- where the ad comes from (network, code positions, request) ----

    default String getActualSlot() {
        return "";
    }

    default String getAdReqId() {
        return "";
    }

    default String getAdTypeName() {
        return "";
    }

    default String getAppKey() {
        return "";
    }

    default String getChannelName() {
        return "";
    }

    default String getCodeId() {
        return "";
    }

    default String getConfigPlaceId() {
        return "";
    }

    default String getConfigSlot() {
        return "";
    }

    default String getCp() {
        return "";
    }

    default String getCpName() {
        return "";
    }

    default String getCreativeId() {
        return "";
    }

    default String getDescription() {
        return "";
    }

    default String getHeadline() {
        return "";
    }

    default String getNetworkCode() {
        return "";
    }

    default String getNetworkCp() {
        return "";
    }

    default String getNetworkName() {
        return "";
    }

    /** Name of the mediation network firm that filled the ad (from the ad's extra facts). */
    default String getNetworkFirm() {
        if (getAdInfo() instanceof com.evveza.sea.ad.base.response.base.AdResponse) {
            com.evveza.sea.ad.base.response.base.AdExtra extra = getAdExtra();
            if (extra != null && extra.networkName != null) {
                return extra.networkName;
            }
        }
        return "";
    }

    default String getNetworkPlaceId() {
        return "";
    }

    default String getNetworkRequestId() {
        return "";
    }

    default String getNetworkSlot() {
        return "";
    }

    default String getPid() {
        return "";
    }

    /** The placement id the ad's site config names. */
    default String getPlaceId() {
        return getConfig().placeId;
    }

    default String getPlacement() {
        return "";
    }

    default String getPlatform() {
        return "";
    }

    /** The second network a mediated ad may come from (empty when none). */
    default String getBackupPlatform() {
        return "";
    }

    default String getPlatformTag() {
        return "";
    }

    default String getRealCp() {
        return "";
    }

    default String getRealCpTag() {
        return "";
    }

    default String getRealSlot() {
        return "";
    }

    default String getRealSlotId() {
        return "";
    }

    default String getReportKey() {
        return "";
    }

    default String getRequestId() {
        return "";
    }

    default String getRequestKey() {
        return "";
    }

    default String getRequestPlaceId() {
        return "";
    }

    default String getRewardId() {
        return "";
    }

    default String getSlotCode() {
        return "";
    }

    default String getSlotId() {
        return "";
    }

    default String getSlotKey() {
        return "";
    }

    default String getSlotName() {
        return "";
    }

    default String getSourceId() {
        return "";
    }

    default String getSourceTag() {
        return "";
    }

    default String getThirdRequestId() {
        return "";
    }

    default String getTitle() {
        return "";
    }

    default String getUniqueKey() {
        return "";
    }

    // ---- prices and counters ----

    default int getAdSource() {
        return 0;
    }

    default int getAdType() {
        return 0;
    }

    default int getBidPrice() {
        return 0;
    }

    default int getBidType() {
        return 0;
    }

    default int getBidWidget() {
        return 0;
    }

    default int getBiddingPrice() {
        return 0;
    }

    default int getCacheSize() {
        return 0;
    }

    default int getClickCount() {
        return 0;
    }

    default int getClickType() {
        return 0;
    }

    default int getErrorCode() {
        return 0;
    }

    default int getFloorPrice() {
        return 0;
    }

    default int getMaterialType() {
        return 0;
    }

    default int getMaxShowCount() {
        return 0;
    }

    default int getNetworkIndex() {
        return 0;
    }

    default int getPlaceOrder() {
        return 0;
    }

    default int getPrice() {
        return 0;
    }

    default int getPriceWeight() {
        return 0;
    }

    default int getPriority() {
        return 0;
    }

    /** Sets the priority the pools sort by; a loaded ad (AdResponse) keeps it. */
    default void setPriority(int priority) {
    }

    /** Sets the ad's index (its request's index); a loaded ad (AdResponse) keeps it. */
    default void setIndex(int index) {
    }

    default int getRealPrice() {
        return 0;
    }

    default int getRenderType() {
        return 0;
    }

    default int getSceneId() {
        return 0;
    }

    default int getSensitivity() {
        return 0;
    }

    default int getSortIndex() {
        return 0;
    }

    default int getSortPrice() {
        return 0;
    }

    default int getType() {
        return 0;
    }

    default int getWeight() {
        return 0;
    }

    default double getAverageEcpm() {
        return 0d;
    }

    default double getEcpm() {
        return 0d;
    }

    default double getFinalEcpm() {
        return 0d;
    }

    default double getRealEcpm() {
        return 0d;
    }

    default double getThirdExposedEcpm() {
        return 0d;
    }

    default double getThirdOrigEcpm() {
        return 0d;
    }

    default double getThirdPredictEcpm() {
        return 0d;
    }

    // ---- times (milliseconds) ----

    default long getCreateTime() {
        return 0L;
    }

    default long getLoadTime() {
        return 0L;
    }

    default long getTimestamp() {
        return 0L;
    }

    // ---- state ----

    default boolean isAdReady() {
        return false;
    }

    /** Whether the ad can still be shown; ad objects with their own state override it. */
    default boolean isValid() {
        return isAdReady();
    }

    /** True when the ad's slot is an eCPM-priced (bidding) slot. */
    default boolean isEcpmAd() {
        com.evveza.sea.ad.base.config.AdSite site = getAdConfig();
        return site != null && site.config != null && site.isEcpmSlot();
    }

    default boolean isBidding() {
        return false;
    }

    default boolean isBiddingAd() {
        return false;
    }

    default boolean isClosed() {
        return false;
    }

    default boolean isPreload() {
        return false;
    }

    default boolean shouldReportWinner() {
        return false;
    }

    /** Sets how long the ad is shown (seconds); kept by ads that use it. */
    default void setDuration(int duration) {
    }

    /** Marks how the ad may be clicked (the place order of a splash ad). */
    default void setClickable(int placeOrder) {
    }

    // ---- read by the reading ad pool (ReadPoolManager); neutral for an ad that knows nothing ----

    /** Rank the pool sorts by first (higher first); the ad's priority unless it knows better. */
    default int getRankLevel() {
        return getPriority();
    }

    /** Bid value that replaces the cache size when sorting bidding ads; 0 = none. */
    default int getAveragePrice() {
        return 0;
    }

    /** Ad type code as the pools route it (65 = 20:3 banner). */
    default int getOrder() {
        return getType();
    }

    default int getStyleType() {
        return 0;
    }

    /** Times the ad was passed over for showing; kept by ads that track it. */
    default int getFailCount() {
        return 0;
    }

    default void setFailCount(int count) {
    }

    /** True for a bid of a partner that bids together with another one (linked bidding). */
    default boolean isLinkedBidding() {
        return false;
    }

    /** Id of the ad's creative (material); empty when unknown. */
    default String getMaterialId() {
        return "";
    }

    /** Price hint the pool sets on a bidding ad; kept by ads that use it. */
    default void setWidthHint(int hint) {
    }

    /** The slot settings this ad was requested with (never null). */
    default com.evveza.sea.ad.base.config.AdSiteConfig getConfig() {
        com.evveza.sea.ad.base.config.AdSite site = getAdConfig();
        return site == null || site.config == null ? new com.evveza.sea.ad.base.config.AdSiteConfig() : site.config;
    }

    /** The lowest price the slot accepts for this ad (its floor price). */
    default int getReservePrice() {
        return getConfig().floorPrice;
    }

    /** The placement id the request actually used. */
    default String getRealPlaceId() {
        return getPlaceId();
    }

    /** The bidding token a bidding ad reports back; empty when none. */
    default String getBidToken() {
        return "";
    }

    /** The slot's layout type (2 shows the partner's video view). */
    default int getLayoutType() {
        return getConfig().layoutType;
    }

    default int getLayoutMode() {
        return getLayoutType();
    }

    /** True for an app (download) ad; an ad without app details is not one. */
    default boolean isDownloadAd() {
        return false;
    }
}
