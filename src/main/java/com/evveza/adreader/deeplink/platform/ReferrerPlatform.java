/*
 * Contract for an attribution source: start begins an asynchronous lookup whose outcome arrives on
 * the ReportCallback, parseReferrer maps a raw string to AttributionData, and release ends the
 * lookup. In GoogleReferrerPlatform, start must come first because it stores the callback that
 * release later clears, and parseReferrer forwards to ReferrerAttributionParser. The interface
 * also holds shared constants, including MAX_RETRY_COUNT, which that class reports once its
 * reconnects run out.
 */
package com.evveza.adreader.deeplink.platform;

import com.evveza.adreader.deeplink.AttributionData;
import com.evveza.adreader.deeplink.ReportCallback;

/**
 * 平台抽象接口，负责具体渠道的归因获取。
 */
public interface ReferrerPlatform {


    public static final boolean DEBUG_ENABLED = false;
    public static final int RETRY_LIMIT = 9;

    // 测试数据注入
    public static final String SAMPLE_UTM_PARAMS = "utm_source=google&utm_medium=banner&utm_term=top1&utm_content=yycontent&utm_campaign=demoagencycn181_%E9%98%85%E5%8F%8B_Android_TW%2FHK%2FMO_install_facebook_237563_%5Bcv300fb-yy34-BWFB-1026_1_237563%5D_1012_sxy_1&anid=admob";
    // 测试数据注入
    public static final String[] SAMPLE_DEEP_LINKS = new String[]{
            "yueyoureader://host:8082/read?_src_=fb&bookInfo=eXVleW91OumcuOaAu%2BWAkui%2Fve%2B8mui0oumYgOWJjeWmu%2BS9oOmrmOaUgOS4jei1tzw7PjAyMzcxNDg8Oz4wPDs%2BYWRwbGluaw%3D%3D&channelId=cv300wq-yy34-BWFB-1044_1_237148&hideSplash=1",
            "yueyoureader://host:8082/read?_src_=fb&bookInfo=eXVleW91OuWGsuWWnOaWsOWomO%2B8mumcjeWwkeWkqeS7t%2BWwj%2BWoh%2BWmuzw7PjAyMzc1NjM8Oz4wPDs%2BYWRwbGluaw%3D%3D&channelId=cv300wq-yy34-BWFB-1026_1_237563&hideSplash=1"
    };

    // 最大重试次数
    public static final int MAX_RETRY_COUNT = 3;

    /**
     * 启动渠道归因检测。
     */
    void start(ReportCallback callback);

    /**
     * 解析 referrer 字符串，默认实现由公共辅助类完成。
     */
    AttributionData parseReferrer(String referrer);

    /**
     * 接收外部配置。
     */
    void setConfig(SharedPreferencesHolder config);

    /**
     * 释放平台资源。
     */
    void release();
}
