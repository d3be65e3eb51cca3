package com.evveza.sea.ad.reader.controller;

import android.app.Activity;

import app.ad.AdKvStore;
import app.report.PromptRecord;

import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.manager.BaseAdManager;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandle;

public class RewardPopController {
    
    /**
     * Created eagerly when the class loads. All callers share this one instance.
     */
    static RewardPopController INSTANCE = new RewardPopController();
    
    private RewardPopController() {
    }
    
    public static RewardPopController getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable(int scenarioId) {
        int dailyLimit = getDailyLimit(scenarioId);
        PromptRecord record = AdKvStore.getRewardVideoViewRecord(scenarioId);
        // A limit of 0 means no cap. An unconfigured scenario also reports 0, so it always counts
        // as available.
        return dailyLimit == 0 || record.getShowTimes() < dailyLimit;
    }
    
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

    public int getPopLimit(int scenarioId) {
        BaseAdManager baseAdManager = AdManager.getInstance().getAdManager(scenarioId);
        if (baseAdManager != null && baseAdManager.hasAnyConfigReady()) {
            return baseAdManager.getActiveConfig().getPopLimit();
        }
        // Falls back to 20 when this scenario has no ready config.
        return 20;
    }

    public int getRewardAdapterId() {
        // This method, getPopCount and isPopAvailable all read the manager registered under 667.
        BaseAdManager baseAdManager = AdManager.getInstance().getAdManager(667);
        if (baseAdManager == null) {
            // Returns -1 both when the manager is absent and when it has no default ad.
            return -1;
        }
        if (baseAdManager.getDefaultAd() != null) {
            return baseAdManager.getDefaultAd().scheduleTimeout().getAdapterName();
        }
        return -1;
    }

    public int getPopCount() {
        BaseAdManager baseAdManager = AdManager.getInstance().getAdManager(667);
        if (baseAdManager == null) {
            return 0;
        }
        return baseAdManager.getAdType2();
    }
    
    public boolean isPopAvailable(int location) {
        BaseAdManager baseAdManager = AdManager.getInstance().getAdManager(667);
        if (baseAdManager == null) {
            return false;
        }
        // A matching slot alone is not enough; readerEnabled must also be set.
        return baseAdManager.hasMatchedSlot(location) && baseAdManager.readerEnabled;
    }
    
    public boolean isAdFreeActive() {
        long viewTime = AdKvStore.getRewardVideoViewTime();
        long systemTime = System.currentTimeMillis();
        // The stored view time acts as an end timestamp. The user is ad-free only while the
        // current time is before it.
        return systemTime < viewTime;
    }

    public void showRewardAd(Activity activity, int adId, int adPrice, int adcache) {
        RewardAdHandle handle = new RewardAdHandle(adId, adPrice, adcache, "");
        handle.setNoRetry(true);
        handle.show(activity);
    }
}
