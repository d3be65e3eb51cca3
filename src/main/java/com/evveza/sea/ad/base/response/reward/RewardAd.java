/*
 * Adapts a provider rewarded ad of type T to IRewardAd, turning its callbacks into
 * RewardAdListener calls. attach stores the listener, and every event that arrives while it is
 * null is dropped. Clicks, exposures and closes are also sent to AdTracker and, with the debug
 * flag on, logged with the ad's identifiers. Reward results reach the listener only through
 * onRewardReached and notifyRewardError.
 */
package com.evveza.sea.ad.base.response.reward;

import android.app.Activity;

import androidx.annotation.fyfi_2;

import ad.core.AdInfo;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.DebugConfig;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.base.AdResponse;
import com.evveza.sea.ad.bi.AdTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class RewardAd<T> extends AdResponse<T> implements IRewardAd {
    final String tag = "YYRewardObj";

    public RewardAd(T adResponse, AdRequest2 request) {
        super(adResponse, request);
    }

    /**
     * Null until attach runs; each callback checks it, so attach must come before any event that
     * should reach the listener.
     */
    public RewardAdListener rewardListener;

    @Override
    public void attach(Activity activity, RewardAdListener listener) {
        // The activity argument is not kept; only the listener is stored.
        this.rewardListener = listener;
    }

    @Override
    public void onAdClick() {
        // true reports a click, false an exposure
        AdTracker.report(this, true);
        // Logging runs only when the debug flag is on, stamped with the current time to the
        // millisecond.
        if (DebugConfig.Flags.debugEnabled) {
            YYLog.logD(tag, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis())) + "广告发生点击 广告位: " + touchLayer.pages + " 广告商: " + getAdInfo().getPlatformTag() + " 配置代码位: " + getAdInfo().getSlotName() + " 实际请求代码位: " + getAdInfo().getDescription() + " 请求Id: " + getAdInfo().getRequestId() + " 实际请求Id: " + getAdInfo().getSourceId() + " 实际使用广告位: " + getAdInfo().getResponse().pages);
        }
        // Tracking and logging happen before this check, so a click is still reported with no
        // listener attached.
        if (rewardListener == null) return;
        rewardListener.onAdClicked(this);
    }

    @Override
    public void onAdError(int err, String reason) {
        if (rewardListener == null) return;
        rewardListener.onAdFailed(err, reason);
    }

    @Override
    public void onAdExpose() {
        AdTracker.report(this, false);
        if (DebugConfig.Flags.debugEnabled) {
            YYLog.logD(tag, "广告曝光 广告位: " + touchLayer.pages + " 广告商: " + getAdInfo().getPlatformTag() + " networkCp: " + getAdInfo().getHeadline() + "[" + getAdInfo().getTitle() + "]" + " 曝光时候的实际价格: " + getRenderType() + " 配置代码位: " + getAdInfo().getSlotName() + " 实际请求代码位: " + getAdInfo().getDescription() + " 请求Id: " + getAdInfo().getRequestId() + " 实际请求Id: " + getAdInfo().getSourceId() + " 实际使用广告位: " + getAdInfo().getResponse().pages);
        }
        if (rewardListener == null) return;
        rewardListener.onAdExposed(this);
    }

    @Override
    public void onAdClose() {
        // Closing goes through a separate tracker call rather than report.
        AdTracker.reportClose(this);
        if (DebugConfig.Flags.debugEnabled) {
            YYLog.logD(tag, "广告关闭 广告位: " + touchLayer.pages + " 广告商: " + getAdInfo().getPlatformTag() + " 配置代码位: " + getAdInfo().getSlotName() + " 实际请求代码位: " + getAdInfo().getDescription() + " 请求Id: " + getAdInfo().getRequestId() + " 实际请求Id: " + getAdInfo().getSourceId() + " 实际使用广告位: " + getAdInfo().getResponse().pages);
        }
        if (rewardListener == null) return;
        rewardListener.onAdClosed(this);
    }

    @Override
    public void onAdVideoComplete() {
        if (rewardListener == null) return;
        rewardListener.onVideoCompleted();
    }

    @Override
    public void onAdPlayError() {
        if (rewardListener == null) return;
        rewardListener.onPlayError();
    }

    @Override
    public void onAdStartDownload() {
        if (rewardListener == null) return;
        rewardListener.onStartDownload();
    }

    /**
     * The ad object is its own AdInfo, so every getAdInfo() call in the log lines reads fields
     * from this instance.
     */
    @Override
    public AdInfo getAdInfo() {
        return this;
    }

    /**
     * Not an override: reward events reach the listener only through this method and
     * notifyRewardError.
     */
    public void onRewardReached() {
        if (rewardListener == null) return;
        rewardListener.onReward();
    }

    public void notifyRewardError(int errCode, String reason) {
        if (rewardListener == null) return;
        rewardListener.onRewardError(errCode, reason);
    }

    @Override
    @fyfi_2
    public void destroy() {
        // Drops only the inherited adObject reference; the listener stays set, so later events
        // still reach it.
        adObject = null;
    }

    @Override
    public void load() {
        // Hands this ad to RewardAdHelper.prepare, whose body takes no action.
        RewardAdHelper.prepare(this);
    }

    @Override
    public boolean isPlaying() {
        // Fixed at false for every reward ad unless a subclass overrides it.
        return false;
    }
}
