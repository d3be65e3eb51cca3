package com.evveza.sea.ad.base.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad configuration of one ad slot as the server returns it (Gson): the sites to request
 * ({@link #adContentList}), the fallback sites ({@link #defaultAdContentList}) and how to request
 * them ({@link #adMode}). An empty response means "no ads here".
 */
public class AdConfigResponse {
    /** 配置id */
    public int id;
    /** 使用的配置id */
    public int siteCfgId;
    /** 请求模式 1 轮播 2 优先级 3 并发 4 降请求 */
    public int adMode;
    /** 广告位展示位置 1 阅读分层 */
    public int adPosition;
    /** 缓存池开关 */
    public int poolSwitch;
    /** 阅读分层开关 */
    public int rtlSwitch;
    /** 是否不支持阅读分层 */
    public int unSupportRtl;
    /** 是否显示下载弹窗 */
    public int dlPopup;
    /** 是否开启竞价上报 */
    public boolean biddingEnabled;
    /** 开屏开关 */
    public int splashSwitch;
    /** 首次展示页数/秒数 */
    public int firstShowPage;
    /** 每日上限 */
    public int dailyLimit;
    /** 弹窗上限 */
    public int popLimit;
    /** 曝光与缓存池频控 */
    public int exposureLimit;
    public int defaultLimit;
    public int maxUnexposedCount;
    public int unexposedLimit;
    public int tpRmCnt;
    public int level;
    public int showDislike;
    public int resetDftEcpmCnt;
    public int metaShowPos;
    public int countdown;
    public int refreshInterval;
    /** 隐藏后刷新延时（秒） */
    public int refreshDelay;
    /** 阅读多少分钟后开始计入免广展示 */
    public int startMinutes;
    /** 两次计入免广展示的间隔分钟数 */
    public int intervalMinutes;
    /** 免广banner档位，0 为关闭 */
    public int bannerLevel;
    /** 免广展示次数上限，0 为不限 */
    public int maxTimes;
    /** 展示次数 */
    public int displayCount;
    public int biddingTime;
    /** 缓存池配置 */
    public PoolConfig poolConfig;
    /** Extra key/values passed on to each request (AdRequest2.extras). */
    public HashMap<String, String> extra2 = new HashMap<>();
    /** 1: the slot's ads are loaded ahead of use. */
    public int preload;
    /** 1: the ad may be closed by the user. */
    public int metaCouldClose;
    /** 1 (default): a failed site falls back to the next one. */
    public int fallback = 1;

    public boolean isPreloadEnabled() {
        return preload == 1;
    }

    public boolean isMetaCouldClose() {
        return metaCouldClose == 1;
    }

    public boolean isFallbackEnabled() {
        return fallback == 1;
    }
    /** 广告列表 */
    public List<AdSiteConfig> adContentList = new ArrayList<>();
    /** 兜底广告列表 */
    public List<AdSiteConfig> defaultAdContentList = new ArrayList<>();
    /** 代码位默认价格 */
    public Map<String, PriceInfo> defaultEcpmMap2;
    /** 加速请求配置：池中广告少于 minCount 时加速补充；null 为不加速 */
    public SpeedRequest speedRequest;

    public static class SpeedRequest {
        /** 池中广告下限 */
        public int minCount;
    }
}
