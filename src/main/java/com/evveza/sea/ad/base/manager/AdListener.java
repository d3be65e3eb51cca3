package com.evveza.sea.ad.base.manager;

import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.response.base.render.RenderAd;

import java.util.List;


/**
 * Watches a manager's ad traffic (e.g. a partner's exposure bookkeeping). All callbacks are
 * optional.
 */
public interface AdListener {
    /** 一轮请求有广告返回 */
    default void onAdLoaded(AdTask adTask, BaseAdManager<?> manager) {
    }

    /** 广告被取出使用 */
    default void onAdsReady(BaseAdManager<?> manager, List<?> ads, int adType) {
    }

    /** 广告已渲染 */
    default void onAdRendered(RenderAd renderAd) {
    }

    /** 管理器销毁 */
    default void onDestroy() {
    }
}
