package com.evveza.sea.ad.base.config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps the ad configuration fetched for a slot and answers the questions the managers ask of
 * it. A null response is treated as an empty one: no ad content, so nothing is loaded.
 */
public class AdPageChecker {
    /** 当前广告配置 */
    public final AdConfigResponse adConfig;
    /** 同一配置（旧字段名） */
    public final AdConfigResponse config;
    /** 同一配置（旧字段名） */
    public final AdConfigResponse siteConfig;
    /** 缓存池配置：adConfig.poolConfig，服务端未下发时为全 0 的空配置 */
    public final PoolConfig poolConfig;

    public AdPageChecker(AdConfigResponse response) {
        AdConfigResponse r = response != null ? response : new AdConfigResponse();
        if (r.adContentList == null) r.adContentList = new ArrayList<>();
        if (r.defaultAdContentList == null) r.defaultAdContentList = new ArrayList<>();
        this.adConfig = r;
        this.config = r;
        this.siteConfig = r;
        this.poolConfig = r.poolConfig != null ? r.poolConfig : new PoolConfig();
    }

    /** 是否有可加载的广告 */
    public boolean hasAdContent() {
        return !adConfig.adContentList.isEmpty() || !adConfig.defaultAdContentList.isEmpty();
    }

    public boolean isAdListEmpty() {
        return !hasAdContent();
    }

    public boolean hasDefaultAds() {
        return !adConfig.defaultAdContentList.isEmpty();
    }

    /** 不支持阅读分层 */
    public boolean hasSensitivity() {
        return adConfig.unSupportRtl == 1 || adConfig.rtlSwitch == 0;
    }

    public boolean isDlPopupShown() {
        return adConfig.dlPopup == 1;
    }

    public boolean isSplashEnabled() {
        return adConfig.splashSwitch == 1;
    }

    public int getPopLimit() {
        return adConfig.popLimit;
    }

    /** 主列表与兜底列表的全部广告 */
    public List<AdSiteConfig> getAllAdContents() {
        List<AdSiteConfig> all = new ArrayList<>(adConfig.adContentList);
        all.addAll(adConfig.defaultAdContentList);
        return all;
    }

    /** Drops entries with no partner or no code position; they can never be requested. */
    public void removeInvalidAds() {
        removeInvalid(adConfig.adContentList);
        removeInvalid(adConfig.defaultAdContentList);
    }

    private static void removeInvalid(List<AdSiteConfig> list) {
        Iterator<AdSiteConfig> it = list.iterator();
        while (it.hasNext()) {
            AdSiteConfig c = it.next();
            if (c == null || c.cp == null || c.cp.isEmpty()) it.remove();
        }
    }
}
