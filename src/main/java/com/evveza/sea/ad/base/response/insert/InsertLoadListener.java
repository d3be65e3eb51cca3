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
}
