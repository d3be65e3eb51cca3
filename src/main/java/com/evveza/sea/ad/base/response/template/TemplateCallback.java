package com.evveza.sea.ad.base.response.template;

import ad.core.AdListener;

/***
 * 模板广告回调
 */
public interface TemplateCallback extends AdListener {
    /** A template ad of the request has loaded. */
    void onLoaded(TemplateAd ad);

    /**
     * 模板广告到达
     * @param renderer 渲染器
     */
    default void onTemplateLoaded(TemplateRenderer renderer) {
        onLoaded(renderer);
    }


    /** A template ad has loaded and is ready: passed on to onLoaded. */
    default void onAdReady(TemplateAd ad) {
        onLoaded(ad);
    }

    /** A loaded template ad to record (the stats) before onLoaded; nothing by default. */
    default void reportLoaded(TemplateAd ad) {
    }
}
