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
        return 0;
    }

    public int getAdSize() {
        return 0;
    }

    public int getEcpmFloor() {
        return getFloorPrice();
    }

    public int getBehavior() {
        return 0;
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

    public int getMainImageHeight2() {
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
        return 0;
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

    public String getRequestId2() {
        return getRequestId();
    }

    public String getRequestId3() {
        return getRequestId();
    }

    public String getRequestId4() {
        return getRequestId();
    }

    public String getRequestId5() {
        return getRequestId();
    }

    @Override
    public String getRequestKey() {
        return request.requestKey;
    }
}
