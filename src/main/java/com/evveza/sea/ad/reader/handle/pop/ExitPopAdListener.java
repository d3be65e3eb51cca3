/*
 * Callback bound to the ad shown by ExitPopAdHandler. On show it increments the persisted daily
 * exposure count and copies it into the handler; on close it destroys both ad and handler; other
 * events go to AdListenerDispatcher.
 */
package com.evveza.sea.ad.reader.handle.pop;

import app.ad.AdKvStore;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;
import com.evveza.sea.ad.base.response.insert.InsertCallback;

import adcore.AdItem;

class ExitPopAdListener implements InsertCallback {
    final ExitPopAdHandler handler;

    ExitPopAdListener(ExitPopAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onAdShow(ad.core.AdInfo adItem) {
        // 保存曝光次数
        handler.exposedCount = AdKvStore.getDailyCount("key_exit_pop_exposed_count") + 1;
        AdKvStore.saveDailyCount("key_exit_pop_exposed_count", handler.exposedCount);
    }

    @Override
    public void onAdEvent(ad.core.AdInfo adItem) {
        AdListenerDispatcher.dispatch(this, adItem);
    }

    @Override
    public void onAdClose(ad.core.AdInfo adItem) {
        YYLog.logD("Pop_Ad_Exit", "广告关闭");
        adItem.destroy();
        // This clears ExitPopAdHandler.instance, so each closed ad ends that handler.
        handler.destroy();
    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onStartDownload() {

    }

}
