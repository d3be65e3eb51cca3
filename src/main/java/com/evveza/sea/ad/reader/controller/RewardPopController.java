/*
 * Answers reward-video questions for the reader by asking AdManager for the BaseAdManager of a
 * scenario id and reading its active config. Scenario 667 serves the pop queries and scenario 14
 * the price queries. The ad-free check compares the current time with the view time saved in
 * AdKvStore.
 */
package com.evveza.sea.ad.reader.controller;

import android.app.Activity;

import app.ad.AdKvStore;
import app.report.PromptRecord;

import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.manager.BaseAdManager;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandle;

public class RewardPopController {
    
    static RewardPopController INSTANCE = new RewardPopController();
    
    private RewardPopController() {
    }
    
    public static RewardPopController getInstance() {
        return INSTANCE;
    }

    /**
     * A limit of 0 means no cap. With a limit of 3, two shows today give true and three give
     * false.
     */
    public boolean isAvailable(int scenarioId) {
        int dailyLimit = getDailyLimit(scenarioId);
        PromptRecord record = AdKvStore.getRewardVideoViewRecord(scenarioId);
        return dailyLimit == 0 || record.getShowTimes() < dailyLimit;
    }
    
    /**
     * Falls back to 0 when there is no manager or no ready config, which isAvailable reads as
     * unlimited.
     */
    public int getDailyLimit(int scenarioId) {
        BaseAdManager baseAdManager = AdManager.getInstance().getAdManager(scenarioId);
        if (baseAdManager != null && baseAdManager.hasAnyConfigReady()) {
            return baseAdManager.getActiveConfig().config.dailyLimit;
        }
        return 0;
    }
    
    public boolean isConfigured(int scenarioId) {
        BaseAdManager baseAdManager = AdManager.getInstance().getAdManager(scenarioId);
        if (baseAdManager != null && baseAdManager.hasAnyConfigReady()) {
            return true;
        }
        return false;
    }

    /**
     * Uses 20 as the pop limit when the scenario has no ready config.
     */
    public int getPopLimit(int scenarioId) {
        BaseAdManager baseAdManager = AdManager.getInstance().getAdManager(scenarioId);
        if (baseAdManager != null && baseAdManager.hasAnyConfigReady()) {
            return baseAdManager.getActiveConfig().getPopLimit();
        }
        return 20;
    }

    /**
     * Returns -1 when scenario 667 has no manager or no default ad.
     */
    public int getRewardAdapterId() {
        BaseAdManager baseAdManager = AdManager.getInstance().getAdManager(667);
        if (baseAdManager == null) {
            return -1;
        }
        if (baseAdManager.getDefaultAd() != null) {
            return baseAdManager.getDefaultAd().getAdSource();
        }
        return -1;
    }

    /**
     * The pool size of scenario 667, or 0 when it has no manager.
     */
    public int getPopCount() {
        BaseAdManager baseAdManager = AdManager.getInstance().getAdManager(667);
        if (baseAdManager == null) {
            return 0;
        }
        return baseAdManager.getPoolSize();
    }
    
    public boolean isPopAvailable(int location) {
        BaseAdManager baseAdManager = AdManager.getInstance().getAdManager(667);
        if (baseAdManager == null) {
            return false;
        }
        // A matching slot alone is not enough; the manager must also have a config with ads.
        return baseAdManager.hasMatchedSlot(location) && baseAdManager.isConfigAvailable();
    }
    
    /**
     * The stored view time is read as the end of the ad-free period, so this stays true until the
     * clock passes it.
     */
    public boolean isAdFreeActive() {
        long viewTime = AdKvStore.getRewardVideoViewTime();
        long systemTime = System.currentTimeMillis();
        return systemTime < viewTime;
    }

    /**
     * Builds a handle with an empty fourth argument and turns retries off before showing it.
     */
    public void showRewardAd(Activity activity, int adId, int adPrice, int adcache) {
        RewardAdHandle handle = new RewardAdHandle(adId, adPrice, adcache, "");
        handle.setNoRetry(true);
        handle.show(activity);
    }

    /** Same as {@link #isAdFreeActive()}: the user is inside an ad-free period won by a reward video. */
    public boolean isInFreePeriod() {
        return isAdFreeActive();
    }

    /** The minutes of ad-free time one reward video of this scenario gives; 0 when not configured. */
    public int getRewardMinutes(int scenarioId) {
        BaseAdManager baseAdManager = AdManager.getInstance().getAdManager(scenarioId);
        if (baseAdManager != null && baseAdManager.hasAnyConfigReady()) {
            return baseAdManager.getActiveConfig().adConfig.intervalMinutes;
        }
        return 0;
    }

    /** The reward text of this scenario, e.g. "30分钟免广告"; empty when not configured. */
    public String getRewardInfo(int scenarioId) {
        int minutes = getRewardMinutes(scenarioId);
        return minutes > 0 ? minutes + "分钟免广告" : "";
    }

    /** The highest bid price among the reward-video (14) ad contents; 0 when none. */
    public int getMaxPrice() {
        // Starts at 0, so with no ready config, or only negative bids, the result is 0.
        BaseAdManager baseAdManager = AdManager.getInstance().getAdManager(14);
        int max = 0;
        if (baseAdManager != null && baseAdManager.hasAnyConfigReady()) {
            for (com.evveza.sea.ad.base.config.AdSiteConfig c : baseAdManager.getActiveConfig().getAllAdContents()) {
                max = Math.max(max, c.bidPrice);
            }
        }
        return max;
    }

    /** Same as {@link #getMaxPrice()}: the price is the ad's eCPM. */
    public int getMaxEcpm() {
        return getMaxPrice();
    }
}
