package com.evveza.sea.api.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evveza.sea.api.media.ApiMediaView;
import com.evveza.sea.api.model.ApiAppInfo;
import com.evveza.sea.api.response.BidConfig;
import com.evveza.sea.api.response.MediaInfo;

import java.util.ArrayList;
import java.util.List;

import app.ad.listener.DownloadStatusListener;
import app.ad.listener.InstallStatusListener;
import app.ad.listener.ResponseStatusListener;
import listener.DownloadTaskListener;
import nativead.NativeAdListener;
import options.Options;

/**
 * One native ad of the own ad APIs (local ads and the DSPs): its creative (title, texts, images,
 * video), the app it advertises, its price and bidding settings, and its life (prepare, show,
 * click, close, destroy). Every member here describes an empty ad; the ad kinds override what
 * their data gives.
 */
public abstract class NativeAd2 {

    /** The ad's site settings: site id, network and image scale. */
    public static class SiteConfig {
        public int siteId;
        public String cp = "";
        public int scaleRate;
    }

    public String getSource() {
        return "";
    }

    public MediaInfo getMediaInfo() {
        return null;
    }

    public int getAdType() {
        return 0;
    }

    public int getDisplayType() {
        return 0;
    }

    public int getMaterialType() {
        return 0;
    }

    public int getInteractionType() {
        return 0;
    }

    public int getVideoDuration() {
        return 0;
    }

    public String getTitle() {
        return "";
    }

    public String getSubtitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getButtonText() {
        return "";
    }

    public int getImageMode() {
        return 0;
    }

    public List<String> getImageUrls() {
        return new ArrayList<>();
    }

    public String getCoverUrl() {
        return "";
    }

    public String getVideoUrl() {
        return "";
    }

    public String getDeepLink() {
        return "";
    }

    public String getLastExposeTime() {
        return "";
    }

    public String getTotalReadSeconds() {
        return "";
    }

    public String getPackageName() {
        return "";
    }

    public ApiAppInfo getAppInfo() {
        return null;
    }

    public ApiAppInfo getAdInfo() {
        return getAppInfo();
    }

    public String getSourceId() {
        return "";
    }

    public String getActionType() {
        return "";
    }

    public String getMetaData(String key) {
        return null;
    }

    public String getRequestParam(String key) {
        return null;
    }

    public void onPrepare(Activity context, int template) {
    }

    public void reportLoss(int lossPrice, int lossReason, String remark) {
    }

    public void biddingSuccess(int price) {
    }

    public void bindView(View container) {
    }

    public void onAdClose() {
    }

    public int getBehavior() {
        return 0;
    }

    public boolean isClickable() {
        return false;
    }

    public DownloadTaskListener getDownloadTaskListener() {
        return null;
    }

    public DownloadStatusListener getDownloadListener() {
        return null;
    }

    public InstallStatusListener getInstallListener() {
        return null;
    }

    public ResponseStatusListener getStatusListener() {
        return null;
    }

    public long getSortIndex() {
        return 0L;
    }

    public boolean isValid() {
        return false;
    }

    public int getMaxCount() {
        return 0;
    }

    public boolean isRewardable() {
        return false;
    }

    public String getExtra(String key) {
        return null;
    }

    public String getId() {
        return "";
    }

    public String getRequestId() {
        return "";
    }

    public int getViewWidth() {
        return 0;
    }

    public String getMediaType() {
        return null;
    }

    public int getClickType() {
        return 0;
    }

    public String getAdSourceName() {
        return "";
    }

    public int getTemplateType() {
        return 0;
    }

    public String getSourceName() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public int getDisplayOrder() {
        return 0;
    }

    public int getPriority() {
        return 0;
    }

    public int getWeight() {
        return 0;
    }

    public int getBidPrice() {
        return 0;
    }

    public int getEcpmPrice() {
        return getBidPrice();
    }

    public String getAdvertiser() {
        return getSource();
    }

    public int getShowType() {
        return 0;
    }

    public int getShowCount() {
        return 0;
    }

    /** 1 for an ad that may be shown ({@link #isValid()}), 0 for one the loaders drop. */
    public int getStatus() {
        return isValid() ? 1 : 0;
    }

    public int getLogoResId() {
        return 0;
    }

    public String getTailImage() {
        return "";
    }

    public BidConfig getBidConfig() {
        return null;
    }

    public SiteConfig getSiteConfig() {
        return new SiteConfig();
    }

    public SiteConfig getAdConfig() {
        return getSiteConfig();
    }

    public View createVideoView(Context context, Options options) {
        return null;
    }

    public ApiMediaView createMediaView(Context context, Options options) {
        return null;
    }

    public View createAdView(Context context) {
        return null;
    }

    public void recordImpression(View view) {
    }

    public void registerClickViews(View container, List<View> dislikeViews, NativeAdListener listener) {
    }

    public void attachActivity(Activity activity) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public String getDisplayTypeName() {
        return null;
    }

    public String getFormattedText(String nativeViewId, long rewardMilliseconds, long rewardMaxMilliseconds) {
        return null;
    }

    public String getFallbackText(String field) {
        return null;
    }

    public String getThumbnailUrl(String nativeInfoId, int index) {
        return null;
    }
}
