/*
 * Decides whether an ad source is held back by its no-return rules. Inside the configured daily
 * window the source is filtered with timeLimited set; otherwise FailTimeController's no-return
 * limit for the slot type decides.
 */
package com.evveza.sea.ad.reader.manager.read.pool.filter;

import android.text.TextUtils;
import android.util.Log;

import com.evveza.sea.ad.base.config.InitAd;
import com.evveza.sea.ad.base.manager.controller.FailTimeController;
import com.evveza.sea.ad.AdSdk;

/**
 * @description: 无返回时间过滤器
 */
public class NoReturnFilter implements PoolFilter {

    @Override
    public FilterResult check(InitAd initAd, int slotType) {
        // 无返回每天生效起止时间配置
        String noEffectTime = initAd.config.noEffectTime;
        if (AdSdk.DebugConfig.debugEnabled)
            Log.i("FailTimeController", "无返回每天生效起止时间，配置: " + noEffectTime);
        // An empty window config skips this check; only a non-empty config that FailTimeController
        // does not report as out of range filters.
        if (!TextUtils.isEmpty(noEffectTime) && !FailTimeController.isOutOfTimeRange(noEffectTime)) {
            if (AdSdk.DebugConfig.debugEnabled)
                Log.i("FailTimeController", "在无返回每天生效起止时间内: ");
            return new FilterResult(true, true);// 在生效时间内，过滤
        }

        // Reached only when the window check did not filter; timeLimited is false here, so the two
        // reasons give different results.
        if (FailTimeController.isNoReturnLimited(initAd, slotType)) {
            if (AdSdk.DebugConfig.debugEnabled)
                Log.d("FailTimeController", "无返回过滤，广告商: " + initAd.config.cp + " 代码位: " + initAd.config.placeId);

            return new FilterResult(true, false);// 无返回过滤
        }

        return new FilterResult(false, false);
    }
}
