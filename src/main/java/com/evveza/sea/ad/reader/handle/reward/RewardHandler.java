/*
 * Requests a reward-style ad for an activity and reports show, hide, reward, close and errors to
 * `callback`. The constructor registers a frequency rule, which is a RewardCheckManager or, when
 * the config's poolSwitch is 1, a pooled RewardManager. It also prepares `taskBuilder`.
 * setActivity and setHostActivity send requests through that rule, which answers with loadAds or
 * onLoadFailed. loadAds shows the first item on the handler thread, and its listener sets
 * `rewarded`, stores view time and count, and notifies the callback. A reward ad that is closed
 * without a reward still grants one after more than 30 seconds of non-free viewing.
 */
package com.evveza.sea.ad.reader.handle.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.api.AdApi;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.manager.BaseAdManager;
import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;
import com.evveza.sea.ad.base.response.insert.InsertAd;
import com.evveza.sea.ad.base.response.insert.InsertCallback;
import com.evveza.sea.ad.base.response.reward.RewardAd;
import com.evveza.sea.ad.base.response.reward.RewardShowListener;
import com.evveza.sea.ad.bi.AdTracker;
import com.evveza.sea.ad.control.BiddingControl;
import com.evveza.sea.ad.reader.controller.FreeTimeTracker;
import com.evveza.sea.ad.reader.manager.reward.RewardCheckManager;
import com.evveza.sea.ad.reader.manager.reward.RewardManager;
import com.evveza.sea.ad.utils.ReportSigner;
import com.evveza.sea.ad.utils.RewardToast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import adlistener.RewardAdListener;
import admodel.AdItem;
import app.ad.AdKvStore;
import app.report.ReportBase;
import report.ReportEvent;

public class RewardHandler extends BaseAdHandler<AdItem, RewardAdListener> {
    /**
     * resolveToken can replace this with a signed tag, which is then used in later request
     * reports.
     */
    private String tag;
    private final int scene;
    /**
     * Used only when its tempKey is 100, to sign the tag for each loaded ad.
     */
    ReportBase report;
    /**
     * Only positive values are accepted. For adType 14 the next allowed view time is now plus
     * minutes times 60000; the default 20 gives now plus 1,200,000 ms.
     */
    private int rewardIntervalMinutes = 20;
    /**
     * Reset for each loaded batch and set on reward, then passed to onAdClose.
     */
    private boolean rewarded = false;
    /**
     * Under MODE_NONE each reward reports an ad request; under any other mode it does not.
     */
    int mode = RewardMode.MODE_NONE;
    /**
     * Passed to requestAd. setHostActivity decides its value, and onLoadFailed reads it.
     */
    boolean autoShow = false;
    /**
     * When true, setHostActivity requests even if the pooled manager already holds cached ads.
     */
    boolean noRetry = false;

    /**
     * Delegates with scene 0.
     */
    public RewardHandler(int adType, int position, int count, String tag) {
        this(adType, position, count, tag, 0);
    }

    /**
     * For insert items, hiding the ad counts as finishing it, so the reward is granted in
     * onAdHide.
     */
    private void showInsertAd(InsertAd insertAd) {
        insertAd.bindListener(activity, new InsertCallback() {
            @Override
            public void onAdShow(ad.core.AdInfo ad) {
                if (callback != null) {
                    callback.onAdShow(ad);
                }
            }

            @Override
            public void onAdHide(ad.core.AdInfo ad) {
                // Set before onAdClose, which passes this flag to the callback.
                rewarded = true;
                if (mode == RewardMode.MODE_NONE) {
                    reportAdRequest(ad.getAdInfo().getSlotId(), tag);
                }
                // adType 14 stores the next allowed view time; other types refresh ads instead.
                if (adType == 14) {
                    AdKvStore.saveRewardVideoViewTime(rewardIntervalMinutes * 60000L + System.currentTimeMillis());
                } else {
                    AdSdk.refreshAds();
                }
                AdKvStore.incrementRewardVideoViewTimes(adType);
                if (callback != null) {
                    callback.onAdHide();
                    // onAdHide is called before onReward, and both run only when a callback is
                    // set.
                    callback.onReward(activity, ad.getAdInfo().getRequest());
                }
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdClose(ad.core.AdInfo ad) {
                // The cache is cleared and the ad destroyed even without a callback. The second
                // argument true marks the insert path.
                AdSdk.clearAdCache();
                ad.destroy();
                if (callback != null) {
                    callback.onAdClose(rewarded, true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                RewardToast.showRewardFailToast();
            }

            @Override
            public void onAdResume() {

            }

            @Override
            public void onAdEvent(ad.core.AdInfo ad) {
                AdListenerDispatcher.dispatch(this, ad);
            }

            @Override
            public void onStartDownload() {

            }
        });
    }

    private void showRewardAd(RewardAd rewardAd) {
        // Held in an array so the listener can update it. It starts at attach time and is moved to
        // hide time in onAdHide.
        long[] startTime = {System.currentTimeMillis()};
        FreeTimeTracker.getInstance().reset();
        rewardAd.attach(activity, new RewardShowListener() {
            @Override
            public void onRewardError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                RewardToast.showRewardFailToast();
            }

            @Override
            public void onAdShow(ad.core.AdInfo ad) {
                if (callback != null) {
                    callback.onAdShow(ad);
                }
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                RewardToast.showRewardFailToast();
            }

            @Override
            public void onAdResume() {

            }

            @Override
            public void onAdEvent(ad.core.AdInfo ad) {
                AdListenerDispatcher.dispatch(this, ad);
            }

            @Override
            public void onReward() {
                // Shares the same reward steps as the insert path, but here onAdHide is not called
                // from this method.
                rewarded = true;
                if (mode == RewardMode.MODE_NONE) {
                    reportAdRequest(rewardAd.getAdInfo().getSlotId(), tag);
                }
                if (adType == 14) {
                    AdKvStore.saveRewardVideoViewTime(rewardIntervalMinutes * 60000L + System.currentTimeMillis());
                } else {
                    AdSdk.refreshAds();
                }
                AdKvStore.incrementRewardVideoViewTimes(adType);
                if (callback != null) {
                    callback.onReward(activity, rewardAd.getAdInfo().getRequest());
                }
            }

            @Override
            public void onAdHide(ad.core.AdInfo ad) {
                if (callback != null) {
                    // 开始计时
                    callback.onAdHide();
                    // Timing restarts at hide and free-time tracking begins, but only when a
                    // callback exists.
                    startTime[0] = System.currentTimeMillis();
                    FreeTimeTracker.getInstance().setTracking(true);
                }
            }

            // Elapsed time is now minus startTime minus free time. For example, a close 45,000 ms
            // after hide with 10,000 ms free gives 35,000, which is over 30,000, so onReward runs
            // and sets `rewarded` before onAdClose(true, false). With 25,000 no reward is given.
            private void handleClose(ad.core.AdInfo ad, long[] startTime) {
                AdSdk.clearAdCache();
                ad.destroy();
                if (callback != null) {
                    if (!rewarded) {
                        long freeTime = FreeTimeTracker.getInstance().getAccumulatedMillis();
                        long intervalTime = System.currentTimeMillis() - startTime[0] - freeTime;
                        if (AdSdk.DebugConfig.debugEnabled) {
                            Log.d("RewardHandle", "intervalTime: " + intervalTime);
                        }
                        if (intervalTime > 30 * 1000L) {
                            onReward();
                        }
                    }
                    callback.onAdClose(rewarded, false);
                    // Cleared after each close so the next ad starts from zero free time.
                    FreeTimeTracker.getInstance().reset();
                }
            }

            @Override
            public void onAdClose(ad.core.AdInfo ad) {
                // Close handling is moved to the UI thread.
                YYHandler.getInstance().runOnUi(() -> handleClose(ad, startTime));
            }

            @Override
            public void onStartDownload() {

            }
        });
    }

    /**
     * Expects at least one item and uses only the first. An item that is neither a RewardAd nor an
     * InsertAd is not shown.
     */
    private void handleLoadedAds(List<AdItem> ads) {
        LoadingDialogUtil.hideRewardLoading(activity, LoadingDialogUtil.REWARD_LOADING);
        // Cleared before showing, so a reward from an earlier ad does not carry over.
        rewarded = false;
        AdItem ad = ads.get(0);
        // Runs before showing, so reportAdRequest gets the signed tag.
        resolveToken(ad);
        if (ad instanceof RewardAd) {
            BiddingControl.addSceneAd(667, ad.getAdInfo().getSceneId(), ad.getAdInfo().getSlotId());
            showRewardAd((RewardAd)ad);
        } else if (ad instanceof InsertAd) {
            showInsertAd((InsertAd) ad);
        }
    }

    private void reportAdRequest(String slotId, String tag) {
        AdApi.reportAdRequest(adType, slotId, tag, scene);
    }

    /**
     * When the rule's slot id differs from that of the shared manager for adType, the manager's
     * fetched config is activated as well. The rule's own config is then activated and a stale
     * pending flag is cleared.
     */
    private void resetManager() {
        BaseAdManager adManager = AdManager.getInstance().getManager(adType);
        if (frequencyRule.adSlotId != adManager.adSlotId) {
            adManager.activateFetchedConfig();
        }
        frequencyRule.activateFetchedConfig();
        checkAndReload(activity);
    }

    private void resolveToken(AdItem ad) {
        if (report == null) {
            return;
        }
        if (report.tempKey == 100) {
            // Stores the signed tag both in this handler and in the ad's extra info.
            tag = ReportSigner.signEventBean((ReportEvent) report, ad.getAdInfo().getAdSource());
            ad.getAdInfo().getExtra().reportTag = tag;
        }
    }

    /**
     * Before a new request: when the rule has nothing queued, a request flag left from an earlier
     * screen is cleared so the new request is not held back.
     */
    private void checkAndReload(Activity activity) {
        if (frequencyRule != null && frequencyRule.hasNoWaitingSlots()) {
            frequencyRule.clearRequestPending();
        }
    }

    private static void showLoading(Activity activity) {
        LoadingDialogUtil.showRewardLoading(activity, LoadingDialogUtil.REWARD_LOADING, AdSdk.isNightMode());
    }

    private void hideLoading() {
        LoadingDialogUtil.hideRewardLoading(activity, LoadingDialogUtil.REWARD_LOADING);
    }

    /**
     * Sets retry times on the builder and does nothing when there is no builder.
     */
    public void setProgress(int progress) {
        if (taskBuilder != null) {
            taskBuilder.setRetryTimes(progress);
        }
    }

    public void setNoRetry(boolean noRetry) {
        this.noRetry = noRetry;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAdConfig(ReportBase config) {
        this.report = config;
    }

    public void setRewardIntervalMinutes(int rewardIntervalMinutes) {
        if (rewardIntervalMinutes <= 0) return;
        this.rewardIntervalMinutes = rewardIntervalMinutes;
    }

    public int getRewardIntervalMinutes() {
        return rewardIntervalMinutes;
    }

    @Override
    public void setActivity(Activity activity) {
        // When ads are blocked only a log is written; otherwise loading is shown, the manager
        // reset, the request reported and sent.
        super.setActivity(activity);

        if (!AdSdk.isAdBlocked()) {
            YYHandler.getInstance().weakHandler.post(() -> showLoading(activity));
            resetManager();
            AdTask task = taskBuilder.build();
            AdTracker.reportRequest(task.tag, task.adType);
            frequencyRule.requestAd(activity, task, autoShow, this);
        } else {
            YYLog.logE("YYRewardHandle", "全局广告屏蔽或GDPR弹窗无结果，不请求");
        }
    }

    @Override
    public void setHostActivity(Activity activity) {
        super.setHostActivity(activity);

        // autoShow starts true. With a pooled RewardManager and noRetry false, it becomes true
        // only when no ads are cached; for example, 2 cached ads give false, so no request is sent
        // here.
        if (!AdSdk.isAdBlocked()) {
            autoShow = true;
            if (frequencyRule instanceof RewardManager && !noRetry) {
                autoShow = ((RewardManager) frequencyRule).getCachedAdCount() <= 0;
            }
            if (autoShow) {
                // The order differs from setActivity: the pending flag is cleared first, and the
                // request is reported before resetManager runs.
                checkAndReload(activity);
                AdTask task = taskBuilder.build();
                AdTracker.reportRequest(task.tag, task.adType);
                resetManager();
                frequencyRule.requestAd(activity, task, autoShow, this);
            }
        }
    }

    @Override
    public void setContextActivity(Activity activity) {
        super.setContextActivity(activity);

        // Passes true as the third argument only when the rule is not a RewardManager.
        frequencyRule.preLoadAdConfig(activity, taskBuilder.build(), !(frequencyRule instanceof RewardManager), this);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume(Context context, boolean needReload, boolean skip) {
        // The interval is read from the current rule before the rule is swapped.
        if (frequencyRule.adSlotId == 14 && frequencyRule.currentConfig != null) {
            setRewardIntervalMinutes(frequencyRule.currentConfig.adConfig.intervalMinutes);
        }
        // Each resume switches the rule to the pooled RewardManager under key 667, even when skip
        // is true.
        setFrequencyRule(AdManager.getInstance().registerHandler(667, RewardManager.class));
        if (skip) return;
        // needReload false sends a full request; true only preloads config, with false as the
        // third argument.
        if (!needReload) {
            frequencyRule.requestAd(context, taskBuilder.build(), autoShow, this);
        } else {
            frequencyRule.preLoadAdConfig(context, taskBuilder.build(), false, this);
        }
    }

    @Override
    public void bindManager(Context context) {
        setFrequencyRule(AdManager.getInstance().registerHandler(adType, RewardCheckManager.class));
    }

    @Override
    public void onLoadFailed(int code, String msg) {
        // The loading dialog is hidden on the handler thread even when there is no callback.
        YYHandler.getInstance().weakHandler.post(this::hideLoading);
        if (!autoShow && adType == 14) {
            AdSdk.onActivityHook(activity);
        }
        if (callback == null) {
            return;
        }

        // When the network is down, the error code becomes 30000 but the original message is kept.
        if (!Util.Network.isConnected()) {
            callback.onError(30000, msg);
        } else {
            callback.onError(code, msg);
        }
        RewardToast.showRewardFailToast();
    }

    @Override
    public void loadAds(List<AdItem> list) {
        // Showing is moved onto the handler thread, matching how loading is shown and hidden.
        YYHandler.getInstance().weakHandler.post(() -> handleLoadedAds(list));
    }

    public RewardHandler(int adType, int position, int count, String tag, int scene) {
        super(adType, position, count);
        this.tag = tag;
        this.scene = scene;
        // The rule must exist before currentConfig and adSlotId are read below.
        setFrequencyRule(AdManager.getInstance().registerHandler(adType, RewardCheckManager.class));
        taskBuilder = new AdTask.Builder().setAdType(this.adType).setPosition(this.position).setCount(this.count)
                .setRequestType(this.adType).setTag(this.tag);
        if (frequencyRule.currentConfig != null) {
            if (frequencyRule.adSlotId == 14) {
                setRewardIntervalMinutes(frequencyRule.currentConfig.adConfig.intervalMinutes);
            }
            // poolSwitch 1 replaces the check manager with the pooled RewardManager under key 667.
            if (frequencyRule.currentConfig.adConfig.poolSwitch == 1) {
                setFrequencyRule(AdManager.getInstance().registerHandler(667, RewardManager.class));
            }
        }
    }

    /**
     * Values for `mode`, which setMode sets.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RewardMode {
        int MODE_NONE = 0; // 默认模式
        int MODE_ONE = 1; // 获得奖励时不上报
    }
}
