package com.evveza.sea.ad.base.config;

/**
 * Page-level settings of an ad site (Gson).
 */
public class AdPageConfig {
    /** 代码位 */
    public String placementId;
    /** 刷新时间（秒） */
    public int refreshTime;
    /** 广告位位置 */
    public int position;
    public int siteId;
    /** 点击后是否刷新广告，1 为刷新 */
    public int clickRefresh;
}
