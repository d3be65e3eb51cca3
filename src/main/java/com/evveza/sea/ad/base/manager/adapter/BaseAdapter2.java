package com.evveza.sea.ad.base.manager.adapter;

import com.evveza.sea.ad.base.config.AdCandidate;
import com.evveza.sea.ad.base.config.AdSiteConfig;

import java.util.ArrayList;
import java.util.List;

import adcore.LoadedAd;

/**
 * Chooses which of a slot's ad sites to request next. Subclasses implement the request modes
 * (rotation, priority, concurrent, reduced request). With no configs every round returns an empty
 * list and the adapter reports paused, so nothing is requested.
 */
public abstract class BaseAdapter2 {
    /** 广告位 */
    protected final int adType;
    /** 广告配置 */
    protected final List<AdSiteConfig> configs;
    /** 兜底广告配置 */
    protected final List<AdSiteConfig> fallbackConfigs;
    private boolean paused;
    private boolean started;
    private boolean reportEnabled;

    public BaseAdapter2(int adType, List<AdSiteConfig> configs, List<AdSiteConfig> fallbackConfigs) {
        this.adType = adType;
        this.configs = configs != null ? configs : new ArrayList<>();
        this.fallbackConfigs = fallbackConfigs != null ? fallbackConfigs : new ArrayList<>();
    }

    /** 下一轮要请求的广告 */
    public abstract List<AdCandidate> nextAds(int reqNum, int level);

    /** 降级后从头开始 */
    public abstract void resetForDowngrade();

    /** Starts a round: the sites are requested again from the first one. */
    public void start() {
        started = true;
        resetForDowngrade();
        if (configs.isEmpty() && fallbackConfigs.isEmpty()) {
            paused = true;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** 有广告返回 */
    public void onAdLoaded(LoadedAd ad) {
    }

    /** 一层请求结束 */
    public void onLevelFinished() {
    }

    /** 是否达到下限变化 */
    public void onPauseChanged(boolean reachedLowerLimit) {
    }

    /** 是否上报竞价结果（按配置开关） */
    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public int getAdType() {
        return adType;
    }
}
