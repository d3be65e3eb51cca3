package com.evveza.sea.ad.reader.manager.read.pool.filter;

import android.util.Log;

import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.InitAd;

import java.util.List;

/**
 * Filters a code position that the server's blocked list names (by network or code position
 * id). The list comes with the app's basic settings; with no list nothing is filtered. The result
 * is not time-limited.
 */
public class BlockedWordFilter implements PoolFilter {

    @Override
    public FilterResult check(InitAd initAd, int slotType) {
        if (initAd == null || initAd.config == null) {
            return new FilterResult(false, false);
        }
        List<String> blocked = AdSdk.getBlockedWordsCfg();
        String cp = initAd.config.cp;
        String placeId = initAd.config.placeId;
        if (blocked != null && ((cp != null && blocked.contains(cp)) || (placeId != null && blocked.contains(placeId)))) {
            if (AdSdk.DebugConfig.debugEnabled) {
                Log.d("FailTimeController", "屏蔽列表过滤，广告商: " + cp + " 代码位: " + placeId);
            }
            return new FilterResult(true, false);
        }
        return new FilterResult(false, false);
    }
}
