package com.evveza.sea.ad.base.response.fullscreen;

import ad.core.AdListener;

/*
 * 描述：全屏广告加载监听
 */
public interface FullScreenLoadListener extends AdListener {

    /**
     * 广告加载完成
     * @param fullScreenAd 全屏广告对象
     */
    void onLoaded(FullScreenAd fullScreenAd);
}
