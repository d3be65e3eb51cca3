/*
 * Adapts one local AdContainer to the native-ad interface, reading from the inherited ad and
 * config fields. Most getters forward a single container field, and the rest return fixed values:
 * null, 0, false, or true for isValid. onPrepare and bindView both pass config.siteId to the
 * container, so ad and config must be set before either runs.
 */
package com.evveza.sea.api.partener.lad.response;

import android.app.Activity;
import android.view.View;

import app.ad.listener.DownloadStatusListener;
import listener.DownloadTaskListener;
import app.ad.listener.InstallStatusListener;
import app.ad.listener.ResponseStatusListener;
import com.evveza.sea.api.model.ApiAppInfo;
import com.evveza.sea.api.nativeAd.BaseNativeAd;
import com.evveza.sea.api.response.MediaInfo;
import com.evveza.sea.local.ad.AdContainer;

import java.util.List;

/**
 * Binds the item type to LocalAdItemResponse and the wrapped ad to AdContainer. ad and config are
 * not declared here and come from BaseNativeAd.
 */
public class LocalAdNativeAd extends BaseNativeAd<LocalAdItemResponse, AdContainer> {

    /**
     * Matches the key LocalAdPartner is registered under in AdPartnerManager.
     */
    @Override
    public String getSource() {
        return "local_api_ad";
    }

    /**
     * The container's response object serves directly as the media info.
     */
    @Override
    public MediaInfo getMediaInfo() {
        return ad.response;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public int getDisplayType() {
        return ad.displayType;
    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public int getInteractionType() {
        return ad.adCount;
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public String getTitle() {
        return ad.title;
    }

    @Override
    public String getDescription() {
        return ad.linkUrl;
    }

    @Override
    public String getButtonText() {
        return ad.buttonText;
    }

    @Override
    public int getImageMode() {
        return ad.imageMode;
    }

    @Override
    public List<String> getImageUrls() {
        return ad.imageUrls;
    }

    /**
     * No cover, video or deep link is offered, so each of these three getters returns null.
     */
    @Override
    public String getCoverUrl() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public String getDeepLink() {
        return null;
    }

    @Override
    public String getLastExposeTime() {
        return ad.lastExposeTime;
    }

    @Override
    public String getTotalReadSeconds() {
        return ad.totalReadSeconds;
    }

    /**
     * Package name, app info, source id, action type and the two key lookups below all return null
     * whatever the argument.
     */
    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        return null;
    }

    @Override
    public String getSourceId() {
        return null;
    }

    @Override
    public String getActionType() {
        return null;
    }

    @Override
    public String getMetaData(String key) {
        return null;
    }

    @Override
    public String getRequestParam(String key) {
        return null;
    }

    /**
     * Hands the activity, the configured site id and the container's own interval to the
     * container. The template argument is not used.
     */
    @Override
    public void onPrepare(Activity context, int template) {
        ad.onPrepare(context, config.siteId, ad.interval);
    }

    @Override
    public void reportLoss(int lossPrice, int lossReason, String remark) {

    }

    /**
     * Forwards to ad.onDisplay with the site id and never reads the given view.
     */
    @Override
    public void bindView(View container) {
        ad.onDisplay(config.siteId);
    }

    @Override
    public void onAdClose() {

    }

    /**
     * Returns the same interval value that onPrepare passes to the container.
     */
    @Override
    public int getBehavior() {
        return ad.interval;
    }

    /**
     * Reports the ad as not clickable. The four listener getters that follow all return null, so
     * no download, install or status events are offered.
     */
    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public DownloadTaskListener getDownloadTaskListener() {
        return null;
    }

    @Override
    public DownloadStatusListener getDownloadListener() {
        return null;
    }

    @Override
    public InstallStatusListener getInstallListener() {
        return null;
    }

    @Override
    public ResponseStatusListener getStatusListener() {
        return null;
    }

    @Override
    public long getSortIndex() {
        return ad.sortIndex;
    }

    /**
     * Reports every instance as valid without checking any container field.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int getMaxCount() {
        return ad.maxCount;
    }

    @Override
    public boolean isRewardable() {
        return false;
    }

    @Override
    public String getExtra(String key) {
        return null;
    }

    @Override
    public String getId() {
        return ad.id;
    }

    @Override
    public int getViewWidth() {
        return ad.viewWidth;
    }

    @Override
    public String getMediaType() {
        return null;
    }

    @Override
    public int getClickType() {
        return ad.clickType;
    }

    @Override
    public String getAdSourceName() {
        return ad.sourceName;
    }

    @Override
    public int getTemplateType() {
        return ad.rewardMinutes;
    }

    @Override
    public String getSourceName() {
        return ad.appName;
    }

    @Override
    public String getIconUrl() {
        return ad.iconUrl;
    }

    /**
     * Display order and priority are fixed at 0. The text and thumbnail lookups that follow return
     * null for any arguments.
     */
    @Override
    public int getDisplayOrder() {
        return 0;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getDisplayTypeName() {
        return null;
    }

    @Override
    public String getFormattedText(String nativeViewId, long rewardMilliseconds, long rewardMaxMilliseconds) {
        return null;
    }

    @Override
    public String getFallbackText(String field) {
        return null;
    }

    @Override
    public String getThumbnailUrl(String nativeInfoId, int i) {
        return null;
    }
}
