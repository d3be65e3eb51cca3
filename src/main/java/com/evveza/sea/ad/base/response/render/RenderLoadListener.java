package com.evveza.sea.ad.base.response.render;

import java.util.List;

import annotations4.NotNull;
import ad.core.AdListener;

/*
 * 描述：自渲染广告加载监听
 */
public interface RenderLoadListener extends AdListener {

    /**
     * 广告加载完成
     * @param list 自渲染广告对象
     */
    void onLoaded(@NotNull List<NativeAd> list);

    /** One ad of the list is ready, reported before onLoaded (the stats); nothing by default. */
    default void onAdReady(NativeAd ad) {
    }
}
