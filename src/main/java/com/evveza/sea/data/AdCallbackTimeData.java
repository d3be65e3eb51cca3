/*
 * Records, per ad placement, the time in epoch seconds when an ad request returned, and reads it
 * back from the "yyad_kv_id" store. The key joins cp, appKey and placeId so each placement keeps
 * its own entry. getLoadTime gives 0 when nothing was saved.
 */
package com.evveza.sea.data;

import android.util.Log;

import com.evveza.common.database.YYKv;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.request.AdRequest2;

public class AdCallbackTimeData {

    final static String TAG = "AdCallbackTimeData";

    public static long getLoadTime(AdSiteConfig siteConfig) {
        return YYKv.getLongValueWithID("yyad_kv_id", buildKey(siteConfig), 0L);
    }

    public static void saveCallbackTime(AdRequest2 request) {

        AdSiteConfig siteConfig = request.adConfig.config;
        // Stored in seconds, not milliseconds, so readers must compare it against seconds.
        long second = System.currentTimeMillis() / 1000;

        if (AdManager.requestConfig.debugEnabled) {
        Log.d(TAG, "广告请求返回结果，时间: " + second
                + " 广告商: " + siteConfig.cp
                + " AppKey: " + siteConfig.appKey
                + " 代码位: " + siteConfig.placeId
                + " 唯一请求Id: " + request.requestToken);
        }

        YYKv.putLongValueWithID("yyad_kv_id", buildKey(siteConfig), second);
    }

    private static String buildKey(AdSiteConfig siteConfig) {
        // The three fields are joined with no separator between them.
        return "loadTime_" + siteConfig.cp + siteConfig.appKey + siteConfig.placeId;
    }
}
