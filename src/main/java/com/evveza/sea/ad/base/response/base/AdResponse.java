package com.evveza.sea.ad.base.response.base;

import android.content.Context;
import android.view.View;

import com.evveza.sea.ad.base.config.AdSite;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.request.AdRequest2;

import bidding.ChannelSettings;

/**
 * One loaded ad: the partner SDK's ad object (T) with the request that loaded it. It implements
 * the lowest of the loaded-ad names ({@link adcore.BaseAd}), so it passes for every one of them,
 * and is its own AdInfo. The partner SDK object is kept under each name the subclasses read
 * (ad, apiAd, adObject, adHandle, fontStyle); the request under request and touchLayer.
 * The event and lifecycle hooks below do nothing here; each partner subclass overrides the ones
 * its SDK reports.
 */
public abstract class AdResponse<T> implements adcore.BaseAd {

    public T ad;
    public T apiAd;
    public T adObject;
    public T adHandle;
    public T fontStyle;

    public AdRequest2 request;
    public AdRequest2 touchLayer;

    public final long createTime = System.currentTimeMillis();
    /** The ad position label used in the logs. */
    public String pages = "";
    /** Chapter interval (the requesting site's time setting) after which the next ad may show. */
    public int nextChapter;
    /** Render type chosen by the splash pool (102/103). */
    public int AdRenderer;
    /** True when the splash ad is shown in full screen. */
    public boolean recomView;
    public int displayState;
    /** Pool priority set by a manager when it serves the ad (the pools sort by getPriority). */
    protected int priority;

    private final AdBidInfo bidInfo = new AdBidInfo();
    private final AdExtra adExtra = new AdExtra();
    private AdTask task;

    public AdResponse(T t, AdRequest2 request) {
        this.ad = t;
        this.apiAd = t;
        this.adObject = t;
        this.adHandle = t;
        this.fontStyle = t;
        this.nativeAd = t;
        this.request = request != null ? request : new AdRequest2();
        this.touchLayer = this.request;
        this.pages = this.request.pages;
    }

    @Override
    public ad.core.AdInfo getAdInfo() {
        return this;
    }

    @Override
    public AdResponse<T> getResponse() {
        return this;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** The ad's index is its request's index (its place in the serving list). */
    @Override
    public void setIndex(int index) {
        request.index = index;
    }

    // ---- the request and the objects read through the ad ----

    public AdRequest2 getRequest() {
        return request;
    }

    public AdRequest2 getAdRequest() {
        return request;
    }

    public AdRequest2 getAdResponse() {
        return request;
    }

    public AdRequest2 getRequestConfig() {
        return request;
    }

    public AdRequest2 getRequestInfo() {
        return request;
    }

    public AdRequest2 getPoolInfo() {
        return request;
    }

    public AdRequest2 getPageInfo() {
        return request;
    }

    public AdRequest2 getShowInfo() {
        return request;
    }

    public AdRequest2 getMatchInfo() {
        return request;
    }

    public AdRequest2 getRefreshInfo() {
        return request;
    }

    public AdRequest2 getAdWrapper() {
        return request;
    }

    /** The site config this ad was loaded for. */
    public AdSite getAdConfig() {
        return request.adConfig;
    }

    public AdSite getSlotConfig() {
        return request.adConfig;
    }

    public AdBidInfo getBidInfo() {
        return bidInfo;
    }

    public AdExtra getAdExtra() {
        return adExtra;
    }

    public AdTask getTask() {
        if (task == null) {
            task = new AdTask();
            task.config = request.adConfig;
        }
        return task;
    }

    public String getVendor() {
        return getCp();
    }

    public T getPlacementObject() {
        return ad;
    }

    // ---- events reported by the partner SDK ----

    public void load() {
    }

    public void onClick() {
    }

    public void onError(int code, String msg) {
    }

    public void onExpose() {
    }

    public void onClose() {
    }

    public void onSkip() {
    }

    public void onDownloadStart() {
    }

    public void onAdClose() {
    }

    public void onAdClick() {
    }

    public void onAdExpose() {
    }

    public void onAdExposed() {
    }

    public void onAdError(int err, String reason) {
    }

    public void onAdPlayError() {
    }

    public void onAdVideoComplete() {
    }

    public void onAdStartDownload() {
    }

    public void onStartDownload() {
    }

    public void onAdShow() {
    }

    public void onAdShown() {
    }

    public void onAdFail() {
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onAdCompleted() {
    }

    public void onAdReady() {
    }

    public void onAdHidden() {
    }

    public void onAdHide() {
    }

    public void onAdRefresh() {
    }

    public void onAdStart() {
    }

    public void onAdStatus(int state) {
    }

    public void onAdEvent(int adEvent, int info, String message, ChannelSettings channelSettings) {
    }

    public void onRenderEvent(int event, int adType, String msg, ChannelSettings settings) {
    }

    public void onBidReady() {
    }

    public void onBidResult(int winnerChannel, int channelType, String msg, ChannelSettings channelSettings) {
    }

    public void onCountdown(int i) {
    }

    public void onPrepare() {
    }

    public void onRecycle() {
    }

    public void onRefresh() {
    }

    public void onRelease() {
    }

    public void onReserved() {
    }

    public void onShowStart() {
    }

    public void onShowEnd() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onVideoStart() {
    }

    public void onVideoPlay() {
    }

    public void onVideoEnd() {
    }

    public void onVideoProgress(int progress) {
    }

    public void onViewBound(View view) {
    }

    public void onViewShown(View contentView) {
    }

    public void onWindowChange(int state) {
    }

    // ---- bidding results ----

    public void notifyWin(int price) {
    }

    public void notifyLoss(int price, int winPrice, String winPartnerId, ChannelSettings channelSettings) {
    }

    public void notifyError(int errorCode, int type, String reason, ChannelSettings channelSettings) {
    }

    public void reportLoss(int price, int lossReason, String adId, ChannelSettings settings) {
    }

    public void sendFailure(int priceLevel, int reason, String adId, ChannelSettings adSetting) {
    }

    public void biddingSuccess(int price) {
    }

    public void bindCallback(int feedBackType, int interactionType, String reason, ChannelSettings settings) {
    }

    // ---- lifecycle ----

    @Override
    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void refresh() {
    }

    public void reset() {
    }

    public void release() {
    }

    public void stop() {
    }

    public void cancel() {
    }

    public void clearState() {
    }

    public void pauseDownload() {
    }

    public void resumeDownload() {
    }

    public void show3() {
    }

    public void attachView(View view) {
    }

    public void registerView(View view) {
    }

    public void recordImpression(View view) {
    }

    public void trackImpression(View anchor) {
    }

    public void unbindView(View containerView) {
    }

    public void setDuration(int duration) {
    }

    public void setAdMode(int mode) {
    }

    public void setSlot(int slot) {
    }

    public View getAdView(Context context) {
        return null;
    }

    public View getLayoutView() {
        return null;
    }

    public View createIconView(Context context) {
        return null;
    }

    // ---- facts about the ad (nothing known here) ----

    public boolean isValid() {
        return ad != null;
    }

    public boolean isAdReady() {
        return isValid();
    }

    public boolean isReusable() {
        return false;
    }

    public boolean isRendered() {
        return false;
    }

    public boolean isRefreshing() {
        return false;
    }

    public boolean isVideoAd() {
        return isVideo();
    }

    public boolean isPortraitVideo() {
        return false;
    }

    public boolean isVerticalImage() {
        return false;
    }

    public boolean isWindow() {
        return false;
    }

    public boolean isAppAd() {
        return false;
    }

    public boolean isBiddingEnabled() {
        return isBidding();
    }

    public boolean isCountBelowLimit() {
        return true;
    }

    public boolean isDownloadable() {
        return false;
    }

    public boolean isInteractive() {
        return false;
    }

    public boolean isLowerThanThreshold() {
        return false;
    }

    public boolean isNativeTemplate() {
        return false;
    }

    public boolean canSkip() {
        return true;
    }

    public int getState() {
        return request.state;
    }

    public int getLoadType() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdSize() {
        return 0;
    }

    public int getEcpmFloor() {
        return getFloorPrice();
    }

    public int getBehavior() {
        return behavior;
    }

    public int getCategory() {
        return 0;
    }

    public int getCreativeType() {
        return 0;
    }

    public int getIconType() {
        return 0;
    }

    public int getMainImageWidth() {
        return 0;
    }

    public int getMainImageHeight() {
        return 0;
    }

    public int getPriceLevel() {
        return 0;
    }

    public int getRank() {
        return 0;
    }

    public int getShowCount() {
        return 0;
    }

    public int getSortWeight() {
        return 0;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getTemplateType() {
        return 0;
    }

    public String getButtonText() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getLandingUrl() {
        return "";
    }

    public String getPackageName() {
        return "";
    }

    public String getSource3() {
        return "";
    }

    public String getSourceLabel() {
        return "";
    }

    public String getSdkRequestId() {
        return getRequestId();
    }

    @Override
    public String getRequestKey() {
        return request.requestKey;
    }

    // ---- what the partner loaders record on a loaded ad (set by the loaders, read back here) ----

    /** The partner SDK's ad object (the same object as {@link #ad}). */
    public T nativeAd;
    /** When the ad finished loading (milliseconds); the validity checks count from it. */
    public long loadTime = createTime;
    private final AdTrackInfo trackInfo = new AdTrackInfo(createTime);
    private final AdSourceInfo sourceInfo = new AdSourceInfo();
    private String cp = "";
    private int cpType;
    private int materialType;
    private String extraInfo = "";
    private String extraData = "";
    private double ecpm;
    private double originalEcpm;
    private double showEcpm;
    private double realEcpm;
    private double finalEcpm;
    private double rawEcpm;
    private double pointEcpm;
    private double ecpmLevel;
    private int realPrice;
    private int bidPrice;
    private int impressionPrice;
    private int priceConfig;
    private String sourceName = "";
    private String source = "";
    private int sourceType;
    private int sourceIndex;
    private int adType;
    private int count;
    private int maxLoadCount;
    private String description = "";
    private int channelType;
    private String channelName = "";
    private int status;
    private int position;
    private int sortIndex;
    private int resultCode;
    private int requestIndex;
    private int platformCode;
    private String placementTag = "";
    private String network = "";
    private String message = "";
    private int groupId;

    /** The ad itself as the loaders' base ad (load time, tracking and source details). */
    public AdResponse<T> asBaseAd() {
        return this;
    }

    public AdTrackInfo getTrackInfo() {
        return trackInfo;
    }

    /** The network and placement that actually filled the ad. */
    public AdSourceInfo getSourceInfo() {
        return sourceInfo;
    }

    @Override
    public long getLoadTime() {
        return loadTime;
    }

    /** The ad info's timestamp, which the validity checks and pool logs read, is its load time. */
    @Override
    public long getTimestamp() {
        return loadTime;
    }

    /** Id of the site (ad position) the ad was requested for; 0 when unknown. */
    public int getSiteId() {
        AdSite site = getAdConfig();
        return site == null || site.config == null ? 0 : site.config.siteId;
    }

    /** The network placement (code position) the ad was loaded from. */
    public String getPlacementId() {
        if (sourceInfo.placementId != null && !sourceInfo.placementId.isEmpty()) {
            return sourceInfo.placementId;
        }
        if (adExtra.placementId != null && !adExtra.placementId.isEmpty()) {
            return adExtra.placementId;
        }
        return request.slotId == null ? "" : request.slotId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSortOrder(int order) {
        setPosition(order);
    }

    /** Called when the ad is shown. */
    public void onShow() {
        onAdShow();
    }

    public void setCp(String cp) {
        this.cp = cp == null ? "" : cp;
    }

    @Override
    public String getCp() {
        return cp;
    }

    public void setCpType(int cpType) {
        this.cpType = cpType;
    }

    public int getCpType() {
        return cpType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    @Override
    public int getMaterialType() {
        return materialType;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo == null ? "" : extraInfo;
    }

    public void setExtra(String extra) {
        this.extraData = extra == null ? "" : extra;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    @Override
    public double getEcpm() {
        return ecpm;
    }

    public void setOriginalEcpm(double originalEcpm) {
        this.originalEcpm = originalEcpm;
    }

    public double getOriginalEcpm() {
        return originalEcpm;
    }

    public void setShowEcpm(double showEcpm) {
        this.showEcpm = showEcpm;
    }

    public double getShowEcpm() {
        return showEcpm;
    }

    public void setRealEcpm(double realEcpm) {
        this.realEcpm = realEcpm;
    }

    @Override
    public double getRealEcpm() {
        return realEcpm;
    }

    public void setFinalEcpm(double finalEcpm) {
        this.finalEcpm = finalEcpm;
    }

    @Override
    public double getFinalEcpm() {
        return finalEcpm;
    }

    public void setRawEcpm(double rawEcpm) {
        this.rawEcpm = rawEcpm;
    }

    public void setPointEcpm(double pointEcpm) {
        this.pointEcpm = pointEcpm;
    }

    public void setEcpmLevel(double ecpmLevel) {
        this.ecpmLevel = ecpmLevel;
    }

    public void setRealPrice(int realPrice) {
        this.realPrice = realPrice;
    }

    @Override
    public int getRealPrice() {
        return realPrice;
    }

    public void setBidPrice(int bidPrice) {
        this.bidPrice = bidPrice;
    }

    @Override
    public int getBidPrice() {
        return bidPrice;
    }

    public void setImpressionPrice(int impressionPrice) {
        this.impressionPrice = impressionPrice;
    }

    public void setPriceConfig(int priceConfig) {
        this.priceConfig = priceConfig;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName == null ? "" : sourceName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSource(String source) {
        this.source = source == null ? "" : source;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceId(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    @Override
    public int getAdType() {
        return adType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMaxLoadCount(int maxLoadCount) {
        this.maxLoadCount = maxLoadCount;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName == null ? "" : channelName;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    @Override
    public int getSortIndex() {
        return sortIndex;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setRequestIndex(int requestIndex) {
        this.requestIndex = requestIndex;
    }

    public void setPlatform(int platformCode) {
        this.platformCode = platformCode;
    }

    public void setPlacementTag(String placementTag) {
        this.placementTag = placementTag == null ? "" : placementTag;
    }

    public void setNetwork(String network) {
        this.network = network == null ? "" : network;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    private int adStyle;
    private String slotName = "";
    private int behavior;
    private String subtitle = "";
    private String tailImage = "";
    private String adId = "";

    /** The click behaviour a loader maps from the network's ad (10 landing page, 11 download, 12/13 video). */
    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle == null ? "" : subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /** Url of the image shown at the end of the ad (empty when none). */
    public void setTailImage(String tailImage) {
        this.tailImage = tailImage == null ? "" : tailImage;
    }

    public String getTailImage() {
        return tailImage;
    }

    /** The network's id of the ad (empty when none). */
    public void setAdId(String adId) {
        this.adId = adId == null ? "" : adId;
    }

    public String getAdId() {
        return adId;
    }

    /** The number of ads in the creative; same as {@link #getAdSize()}. */
    public int getAdCount() {
        return getAdSize();
    }

    /** Sets the style the views render the ad in (see getAdStyle). */
    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    /** Same as {@link #setChannelName(String)}. */
    public void setChannel(String channel) {
        setChannelName(channel);
    }

    /** The slot name a loader gives the ad (empty when none). */
    public void setSlot(String slotName) {
        this.slotName = slotName == null ? "" : slotName;
    }

    /** The network's ad unit id the slot is configured with (empty when none). */
    public String getUnitId() {
        AdSite site = getAdConfig();
        return site == null || site.config == null || site.config.unitId == null ? "" : site.config.unitId;
    }

    /** True when the slot is eCPM-priced, so the network's paid (real) price must be recorded. */
    public boolean needsRealEcpm() {
        return isEcpmAd();
    }

    /** Whether the ad is still usable (a paid event for an ad that no longer is gets dropped). */
    public boolean isActive() {
        return isValid();
    }

    /** Same as {@link #isActive()}. */
    public boolean isAdValid() {
        return isValid();
    }

    /** The network reported a click: handled as {@link #onClick()}. */
    public void onClicked() {
        onClick();
    }

    /** The network reported an impression: handled as {@link #onExpose()}. */
    public void onExposed() {
        onExpose();
    }

    private int calculatedEcpm;

    /** The ad as the loaders' ad data (its extra facts are read through getExtra). */
    public AdResponse<T> getAdData() {
        return this;
    }

    /** The CP (network) name the loader gave the ad (see setSourceName), else the site config's cpName. */
    @Override
    public String getCpName() {
        return sourceName.isEmpty() ? getConfig().cpName : sourceName;
    }

    /** The network that actually filled a mediated ad (the extra facts' cpName). */
    public String getPlacementKey() {
        return adExtra.cpName == null ? "" : adExtra.cpName;
    }

    /** The code position that actually filled a mediated ad (the extra facts' codeId). */
    @Override
    public String getSlotKey() {
        return adExtra.codeId == null ? "" : adExtra.codeId;
    }

    public void setCalculatedEcpm(int calculatedEcpm) {
        this.calculatedEcpm = calculatedEcpm;
    }

    public int getCalculatedEcpm() {
        return calculatedEcpm;
    }

    /** The network reported an impression: handled as {@link #onExpose()}. */
    public void notifyExposure() {
        onExpose();
    }

    /** The network reported a click: handled as {@link #onClick()}. */
    public void notifyClick() {
        onClick();
    }
}
