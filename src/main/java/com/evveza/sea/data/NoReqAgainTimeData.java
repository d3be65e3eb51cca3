/*
 * Stores and reads, per placement, the epoch-second time at which the no-return interval was
 * reached. It uses the same "yyad_kv_id" store as the callback times, and getNoRequestTime returns
 * 0 if nothing was ever saved.
 */
package com.evveza.sea.data;

import android.util.Log;

import com.evveza.common.database.YYKv;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.config.AdSiteConfig;

public class NoReqAgainTimeData {

    final static String TAG = "NoReqAgainTimeData";

    private static String buildKey(AdSiteConfig siteConfig) {
        // Same field concatenation as the callback-time key, but the "nrat_" prefix keeps these
        // entries apart from the "loadTime_" ones.
        return "nrat_" + siteConfig.cp + siteConfig.appKey + siteConfig.placeId;
    }

    public static void saveNoRequestTime(AdSiteConfig siteConfig) {
        long second = System.currentTimeMillis() / 1000;
        if (AdManager.requestConfig.debugEnabled) {
            Log.e(TAG, "达到无返回间隔，记录时间: " + second + " 广告商: " + siteConfig.cp + " AppKey: " + siteConfig.appKey + " 代码位: " + siteConfig.placeId);
        }
        YYKv.putLongValueWithID("yyad_kv_id", buildKey(siteConfig), second);
    }

    public static long getNoRequestTime(AdSiteConfig siteConfig) {
        return YYKv.getLongValueWithID("yyad_kv_id", buildKey(siteConfig), 0L);
    }
}
