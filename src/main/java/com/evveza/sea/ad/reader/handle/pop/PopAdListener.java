package com.evveza.sea.ad.reader.handle.pop;

import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;
import com.evveza.sea.ad.base.response.insert.InsertCallback;
import response.AdResponse;
import app.ad.AdKvStore;

/**
 * Callbacks for the shown pop ad. Only exposure, close and click have effects. Shown for the
 * app pop manager it counts exposures; shown for a pop ad handler it only forwards clicks.
 */
class PopAdListener implements InsertCallback {

    final AppPopAdManager manager;
    final PopAdHandler handler;

    PopAdListener(AppPopAdManager manager) {
        this.manager = manager;
        this.handler = null;
    }

    PopAdListener(PopAdHandler handler) {
        this.manager = null;
        this.handler = handler;
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onAdShow(ad.core.AdInfo ad) {
        if (manager == null) {
            return;
        }
        // Re-read before incrementing so that the stored daily count stays authoritative. For
        // example, a stored 2 is saved as 3.
        manager.exposedCount = AdKvStore.getDailyCount("key_enter_pop_exposed_count");
        manager.exposedCount = manager.exposedCount + 1;
        AdKvStore.saveDailyCount("key_enter_pop_exposed_count", manager.exposedCount);
    }

    @Override
    public void onAdClose(ad.core.AdInfo ad) {
        if (manager == null) {
            return;
        }
        // Released as soon as it closes.
        ad.destroy();
    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onAdEvent(ad.core.AdInfo ad) {
        // Clicks go to the shared dispatcher.
        AdListenerDispatcher.dispatch(this, ad);
    }

    @Override
    public void onStartDownload() {

    }
}
