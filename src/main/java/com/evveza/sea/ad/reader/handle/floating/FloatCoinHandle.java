/*
 * Requests one insert ad for the floating coin, shows a reward loading dialog while waiting, and
 * binds the ad with CoinListener once it loads. setActivity starts the request through the
 * frequency rule registered with InsertScreenManager. Results arrive through onError and loadAds
 * and are reposted via YYHandler's weakHandler before they touch views. When the ad is hidden,
 * CoinListener calls submitReward, whose outcome reaches the FloatCoinCallback as
 * onRewardSubmitted or onError.
 */
package com.evveza.sea.ad.reader.handle.floating;

import android.app.Activity;
import android.content.Context;

import com.evveza.common.YYHandler;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.sea.ad.AdCore;
import com.evveza.sea.ad.api.AdApi;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.response.insert.InsertAd;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.reader.manager.pop.InsertScreenManager;

import java.util.List;

public class FloatCoinHandle extends BaseAdHandler<InsertAd, FloatCoinCallback> {
    public static final String TAG = "YYAdFloatCoinHandle";
    /**
     * Holds the constructor's maxCount value, which is used as the request timeout.
     */
    private final int timeoutMillis;
    String placementId;

    public FloatCoinHandle(int adType, int position, int maxCount) {
        super(63, adType, position);
        this.timeoutMillis = maxCount;
        setFrequencyRule(AdManager.getInstance().registerHandler(63, InsertScreenManager.class));
    }

    private static void showLoading(Activity context) {
        LoadingDialogUtil.showRewardLoading(context, LoadingDialogUtil.REWARD_LOADING, AdCore.isNightMode());
    }

    @Override
    public void setActivity(Activity context) {
        super.setActivity(context);
        // When AdCore.isRewardEnabled() is true, neither the loading dialog nor the request
        // happens.
        if (AdCore.isRewardEnabled()) {
            return;
        }
        // The loading dialog goes up before the request; both onLoadError and onAdLoaded take it
        // down.
        YYHandler.getInstance().weakHandler.post(() -> showLoading(context));
        // A non-positive timeout falls back to 2000: 0 gives 2000, while 1500 stays 1500.
        AdTask.Builder builder = new AdTask.Builder()
                .setAdType(63)
                .setRetry(63)
                .setTimeout(timeoutMillis > 0 ? timeoutMillis : 2000);
        AdTask adTask = builder.build();
        AdTracker.reportRequest(adTask.sceneId, adTask.adType);
        frequencyRule.activateFetchedConfig();
        frequencyRule.requestAd(context, adTask, false, this);
    }

    @Override
    public void onAdStart() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLifecycle(Context owner, boolean activityCreated, boolean firstActivityCreate) {

    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Reposted through the weak handler, like loadAds, so hiding the dialog and calling the
        // callback run there.
        YYHandler.getInstance().weakHandler.post(() -> onLoadError(errorCode, errorMessage));
    }

    @Override
    public void loadAds(List<InsertAd> ads) {
        YYHandler.getInstance().weakHandler.post(() -> onAdLoaded(ads));
    }

    public void onLoadError(int errorCode, String errorMessage) {
        LoadingDialogUtil.hideRewardLoading(activity, LoadingDialogUtil.REWARD_LOADING);
        if (adConfig != null) {
            adConfig.onError(errorCode, errorMessage);
        }
    }

    private void onAdLoaded(List<InsertAd> ads) {
        LoadingDialogUtil.hideRewardLoading(activity, LoadingDialogUtil.REWARD_LOADING);
        // The dialog is hidden first so it never stays up once the page is gone; nothing else
        // happens in that case.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        if (adConfig != null) {
            adConfig.onAdPreload();
        }
        // Only the first ad is used, so the list must not be empty.
        InsertAd insertAd = ads.get(0);
        insertAd.bindListener(activity, new CoinListener(this));
    }

    final void submitReward(String rewardId, String placementId) {
        // Both results are reposted through the weak handler before they reach adConfig, which is
        // null-checked at that point.
        AdApi.submitReward(adType, rewardId, placementId, 0, new NewApiListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                YYHandler.getInstance().weakHandler.post(() -> notifySuccess());
            }

            @Override
            public void onFailure(int code, String message) {
                YYHandler.getInstance().weakHandler.post(() -> notifyError(code, message));
            }

            private void notifySuccess() {
                if (adConfig != null) {
                    adConfig.onRewardSubmitted();
                }
            }

            private void notifyError(int code, String message) {
                if (adConfig != null) {
                    adConfig.onError(code, message);
                }
            }
        });
    }

    /**
     * Must be set before the ad hides, because CoinListener reads it then.
     */
    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }
}
