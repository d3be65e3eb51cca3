package com.evveza.adreader.service.analytics;

/**
 * 广告平台常量
 */
public interface AdPlatform {
    /** Facebook 广告 */
    String FB = "fb";
    /** Google 广告 */
    String GOOGLE = "google";
    /** TikTok 广告 */
    String TIKTOK = "tiktok";
    /**
     * Like the other constants, this is compared by string value.
     */
    String ALL = "all";
}
