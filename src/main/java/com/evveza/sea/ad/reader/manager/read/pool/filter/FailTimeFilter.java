package com.evveza.sea.ad.reader.manager.read.pool.filter;

import android.util.Log;

import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdItem;
import com.evveza.sea.ad.base.config.InitAd;
import com.evveza.sea.ad.base.manager.controller.FailTimeController;

/**
 * Filters a code position whose recent failures have reached its limits (the fuse of
 * {@link FailTimeController}). Such a position waits until its retry time has passed; the
 * result is not time-limited, so FailTimeController.isFiltered holds it back.
 */
public class FailTimeFilter implements PoolFilter {

    @Override
    public FilterResult check(InitAd initAd, int slotType) {
        if (initAd == null || initAd.config == null) {
            return new FilterResult(false, false);
        }
        if (FailTimeController.isRequestBlocked(new AdItem(initAd.config), slotType)) {
            if (AdSdk.DebugConfig.debugEnabled) {
                Log.d("FailTimeController", "失败次数过滤，广告商: " + initAd.config.cp + " 代码位: " + initAd.config.placeId);
            }
            return new FilterResult(true, false);
        }
        return new FilterResult(false, false);
    }
}
