package com.evveza.sea.ad.base.config;

/**
 * Page-level settings of an ad site (Gson).
 */
public class AdPageConfig {
    /** 代码位 */
    public String placementId;
    /** 刷新时间（秒） */
    public int refreshTime;
}
