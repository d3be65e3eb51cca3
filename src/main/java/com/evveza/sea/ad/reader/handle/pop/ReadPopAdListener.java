/*
 * Insert-ad callback that ReadPopAdHandler binds to each pop ad it shows. On each exposure it
 * raises today's count in RewardAdCache, which canShowPop compares with the configured popCount.
 * Other ad events are forwarded to AdListenerDispatcher, and closing destroys the ad.
 */
package com.evveza.sea.ad.reader.handle.pop;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.RewardAdCache;
import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;
import com.evveza.sea.ad.base.response.insert.InsertCallback;

import core.CoreAd;

class ReadPopAdListener implements InsertCallback {

    final ReadPopAdHandler outer;

    ReadPopAdListener(ReadPopAdHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onAdShow(ad.core.AdInfo ad) {
        // The value is written back as the "yyyy-MM-dd" date, an underscore and the count plus
        // one. For example, a read count of 2 is stored as today's date followed by "_3".
        int exposureCount = Util.Time.getValueOfCurrentDay(MultiConfigHub.shared.getConfig(RewardAdCache.class).getReadPopAdCount());
        String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
        MultiConfigHub.shared.getConfig(RewardAdCache.class).setReadPopAdCount(currDate + "_" + (exposureCount + 1));
        YYLog.logE("Pop_Ad_Read", "广告曝光，增加当日展示次数，增加后次数为：" + (exposureCount + 1));
    }

    @Override
    public void onAdEvent(ad.core.AdInfo ad) {
        AdListenerDispatcher.dispatch(this, ad);
    }

    @Override
    public void onAdClose(ad.core.AdInfo ad) {
        // Closing an ad always destroys it.
        ad.destroy();
    }

    @Override
    public void onStartDownload() {

    }

    @Override
    public void onError(int error, String msg) {

    }
}
