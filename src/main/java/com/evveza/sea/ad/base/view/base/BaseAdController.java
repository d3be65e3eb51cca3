package com.evveza.sea.ad.base.view.base;

import app.ad.render2.AdLifecycleView;

/**
 * 广告控制器
 */
public interface BaseAdController {
    /***
     * 绑定目标
     *
     * @param target 目标view
     */
    void setTarget(AdLifecycleView target);

    /***
     * 解除绑定
     */
    void release();
}
