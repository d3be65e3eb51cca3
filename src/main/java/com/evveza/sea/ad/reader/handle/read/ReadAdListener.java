/*
 * Forwards ad lifecycle events into the enclosing ReadBannerHandle held in `outer`, updating its
 * shown ad, load time and load state before notifying its callback. When the ad is hidden it picks
 * a refresh delay and schedules the next refresh.
 */
package com.evveza.sea.ad.reader.handle.read;

import admodel.AdItem;

import com.evveza.sea.ad.base.response.base.AdListener;
import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;

class ReadAdListener implements AdListener {
    final ReadBannerHandle outer;

    ReadAdListener(ReadBannerHandle outer) {
        this.outer = outer;
    }

    @Override
    public void onAdShow(ad.core.AdInfo ad) {
        // State is stored before onAdConfigLoaded and the callback run, so they see this ad as
        // shown with load state 2.
        outer.shownAd = ad;
        outer.loadTime = System.currentTimeMillis();
        outer.loadState = 2;
        outer.onAdConfigLoaded();
        outer.callback.onAdShow(ad);
        outer.handleRewardCompleted(ad);
    }

    @Override
    public void onAdSkip() {}

    @Override
    public void onAdHide(ad.core.AdInfo ad) {
        // The ad's own delay wins. When it is zero or less and a config exists, the config delay
        // is used; for example, 0 with refreshDelay 30 gives 30.
        int refresh = ad.getAdInfo().getRefreshInfo().delay;
        if (outer.adManager.currentConfig != null && refresh <= 0) {
            refresh = outer.adManager.currentConfig.adConfig.refreshDelay;
        }
        outer.scheduleRefresh(refresh, true);
        outer.callback.onAdHide();
    }

    @Override
    public void onAdClose(ad.core.AdInfo ad) {
        outer.callback.onAdClose();
    }

    @Override
    public void onAdResume() {
        outer.resumeIfPending(outer.activity);
    }

    @Override
    public void onError(int code, String msg) {
        outer.callback.onError(code, msg);
    }

    @Override
    public void onStartDownload() {}

    @Override
    public void onAdEvent(ad.core.AdInfo ad) {
        AdListenerDispatcher.dispatch(this, ad);
    }
}
