package com.evveza.sea.ad.base.response.template;

import ad.core.AdListener;

/***
 * 模板广告回调
 */
public interface TemplateCallback extends AdListener {
    /**
     * 模板广告到达
     * @param renderer 渲染器
     */
    void onTemplateLoaded(TemplateRenderer renderer);

}
