package com.evveza.sea.api.nativeAd;

import android.app.Activity;
import android.view.View;

import com.evveza.sea.api.model.ApiAppInfo;
import com.evveza.sea.api.response.MediaInfo;

import java.util.List;

import app.ad.listener.DownloadStatusListener;
import app.ad.listener.InstallStatusListener;
import app.ad.listener.ResponseStatusListener;
import listener.DownloadTaskListener;

/**
 * A native ad whose creative and behaviour a concrete ad kind must give in full (for example a
 * local ad read from its container).
 *
 * @param <B> the response data the ad came with
 * @param <T> the ad item
 */
public abstract class BaseNativeAd<B, T> extends ApiNativeAd<B, T> {

    @Override
    public abstract String getSource();

    @Override
    public abstract MediaInfo getMediaInfo();

    @Override
    public abstract int getAdType();

    @Override
    public abstract int getDisplayType();

    @Override
    public abstract int getMaterialType();

    @Override
    public abstract int getInteractionType();

    @Override
    public abstract int getVideoDuration();

    @Override
    public abstract String getTitle();

    @Override
    public abstract String getDescription();

    @Override
    public abstract String getButtonText();

    @Override
    public abstract int getImageMode();

    @Override
    public abstract List<String> getImageUrls();

    @Override
    public abstract String getCoverUrl();

    @Override
    public abstract String getVideoUrl();

    @Override
    public abstract String getDeepLink();

    @Override
    public abstract String getLastExposeTime();

    @Override
    public abstract String getTotalReadSeconds();

    @Override
    public abstract String getPackageName();

    @Override
    public abstract ApiAppInfo getAppInfo();

    @Override
    public abstract String getSourceId();

    @Override
    public abstract String getActionType();

    @Override
    public abstract String getMetaData(String key);

    @Override
    public abstract String getRequestParam(String key);

    @Override
    public abstract void onPrepare(Activity context, int template);

    @Override
    public abstract void reportLoss(int lossPrice, int lossReason, String remark);

    @Override
    public abstract void bindView(View container);

    @Override
    public abstract void onAdClose();

    @Override
    public abstract int getBehavior();

    @Override
    public abstract boolean isClickable();

    @Override
    public abstract DownloadTaskListener getDownloadTaskListener();

    @Override
    public abstract DownloadStatusListener getDownloadListener();

    @Override
    public abstract InstallStatusListener getInstallListener();

    @Override
    public abstract ResponseStatusListener getStatusListener();

    @Override
    public abstract long getSortIndex();

    @Override
    public abstract boolean isValid();

    @Override
    public abstract int getMaxCount();

    @Override
    public abstract boolean isRewardable();

    @Override
    public abstract String getExtra(String key);

    @Override
    public abstract String getId();

    @Override
    public abstract int getViewWidth();

    @Override
    public abstract String getMediaType();

    @Override
    public abstract int getClickType();

    @Override
    public abstract String getAdSourceName();

    @Override
    public abstract int getTemplateType();

    @Override
    public abstract String getSourceName();

    @Override
    public abstract String getIconUrl();

    @Override
    public abstract int getDisplayOrder();

    @Override
    public abstract int getPriority();

    @Override
    public abstract String getDisplayTypeName();

    @Override
    public abstract String getFormattedText(String nativeViewId, long rewardMilliseconds, long rewardMaxMilliseconds);

    @Override
    public abstract String getFallbackText(String field);

    @Override
    public abstract String getThumbnailUrl(String nativeInfoId, int index);
}
