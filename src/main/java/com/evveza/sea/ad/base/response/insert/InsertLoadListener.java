package com.evveza.sea.ad.base.response.insert;

import ad.core.AdListener;

/*
 * 描述：插屏广告加载监听
 */
public interface InsertLoadListener extends AdListener {

    /**
     * 广告加载完成
     * @param insertAd 插屏广告对象
     */
    void onLoaded(InsertAd insertAd);

    /** An interstitial is ready, reported just before onLoaded (the stats); nothing by default. */
    default void onReady(InsertAd insertAd) {
    }

    /** A loaded interstitial to record (the stats) before onLoaded; nothing by default. */
    default void reportLoaded(InsertAd insertAd) {
    }
}
