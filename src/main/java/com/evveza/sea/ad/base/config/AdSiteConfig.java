package com.evveza.sea.ad.base.config;

import java.util.List;
import java.util.Map;

/**
 * One ad site (code position) of an ad slot as the server sends it (Gson): which partner (cp)
 * fills it, with which placement id, at which priority/price, and how it is shown.
 * Absent keys read 0 / null.
 */
public class AdSiteConfig {
    /** 配置id */
    public int id;
    /** 广告位id */
    public int siteId;
    /** 广告类型 */
    public int adType;
    /** 广告子类型 */
    public int adSubtype;
    /** 广告商，如 admob / topon / pangle / yydsp */
    public String cp;
    /** 广告商名称 */
    public String cpName;
    /** 厂商（调试显示） */
    public String vendor;
    /** 广告商应用key */
    public String appKey;
    /** 代码位 */
    public String placeId;
    /** 代码位（另一写法） */
    public String placementId;
    /** 单元id（AdMob） */
    public String unitId;
    /** 流量标识（0 = 聚合流量：来自 facebook 的广告标为 facebook 平台） */
    public int trafficType;
    /** 流量来源 */
    public String source;
    /** 聚合网络 */
    public String network;
    /** 展示样式（如 lad_screen_reward） */
    public String style;
    /** 布局类型 */
    public int layoutType;
    /** 渲染方式 */
    public int renderMode;
    /** 竞价方式 */
    public int bidMode;
    /** 模式 1 横版 2 竖版 */
    public int mode;
    /** 平台 */
    public int platform;
    /** 优先级（阶数*10） */
    public int priority;
    /** 层级 */
    public int layer;
    /** 阶数 */
    public int level;
    /** 底价层编码 */
    public int floorCode;
    /** 竞价价格 */
    public int bidPrice;
    /** 保价 */
    public int floorPrice;
    /** 广告商权重（百分比） */
    public int cpWeight;
    /** 触达层级 */
    public int touchLevel;
    /** 1 when the ad shows its close (recommend) button. */
    public int recomView;
    /** 请求数量 */
    public int count;
    public int reqCount;
    /** 翻页开关 */
    public int flipSwitch;
    public int flipSwitchV;
    /** 开屏超时（毫秒） */
    public int splashTimeout;
    /** 请求超时（毫秒） */
    public int timeoutMs;
    /** 敏感度 */
    public int sensitivity;
    /** banner 层级 */
    public int bannerLevel;
    /** 最大展示次数 */
    public int maxTimes;
    /** 首次请求次数 */
    public int firstReqTimes;
    /** 请求次数 */
    public int reqTimes;
    /** 请求间隔轮数 */
    public int reqIntervalRound;
    /** 请求间隔时间 */
    public int reqIntervalTime;
    /** 时长 */
    public int time;
    /** 不生效时间段 */
    public String noEffectTime;
    /** 是否来自缓存池 */
    public boolean fromCache;
    /** 是否竞价 */
    public int bidding;
    /** 是否显示下载弹窗 */
    public int showDlPopup;
    /** Non-zero: the slot's ad reacts to shaking the phone (the live screen shows a shake tip). */
    public int shakeMode;
    /** Read-pool banner kind of a TopOn code position, grouping its unexposed counts: 2 banner, 1 rectangle banner. */
    public int slotCode;
    /** 阶段 / 位置 / 频控参数 */
    public int stage;
    public int stageCount;
    public int position;
    public int requestCount;
    public int adCount;
    public int bidType;
    public int pendingChapter;
    public int noReqTimes;
    public int noReqInterval;
    public int noReqAgainTime;
    public int gdtUnderPriceTimes;
    /** Requests to skip before a slot fused by under-price bids is requested again. */
    public int gdtFusingAgainTimes;
    public int csjErrorReqTimes;
    /** 频控键 */
    public String frequencyKey;
    /** 代码位默认价格 */
    public Map<String, PriceInfo> defaultEcpmMap2;
    /** 额外参数 */
    public Map<String, String> extra;
    /** 页面配置 */
    public AdPageConfig pageConfig;
    /** 缓存池配置 */
    public DefaultAdContentList defaultAdContentList;
    /** 展示上限 */
    public int showLimit;
    /** 1: 使用广告返回的自定义展示上限 */
    public int customLimit;
    /** 按价格分档的展示上限 */
    public List<PriceLimit> priceLimits;

    /** One price tier: ads priced at least {@code price} may be shown {@code limit} times. */
    public static class PriceLimit {
        public int price;
        public int limit;
    }

    /**
     * A config takes part in the dynamic (priority) request only with a positive priority and a
     * partner name.
     */
    public boolean isPriorityValid() {
        return priority > 0 && cp != null && !cp.isEmpty();
    }

    /** Bidding configs sit in level 0 (priority below 10) or are flagged by the server. */
    public boolean isBidding() {
        return bidding == 1 || (priority >= 0 && priority < 10);
    }

    @Override
    public String toString() {
        return "AdSiteConfig{cp=" + cp + ", placeId=" + placeId + ", adType=" + adType
                + ", priority=" + priority + ", style=" + style + "}";
    }

    public int getLayoutType() {
        return layoutType;
    }
}
