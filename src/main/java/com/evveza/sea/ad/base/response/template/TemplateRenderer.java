package com.evveza.sea.ad.base.response.template;

import android.content.Context;
import android.view.View;

import com.evveza.sea.ad.base.response.base.AdResponse;
import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.base.view.template.TemplateContainer;

/**
 * Render side of a template ad. setAd must come before callbacks, because TemplateAdBase forwards
 * them to that ad without null checks.
 */
public interface TemplateRenderer extends TemplateAd {
    /**
     * 设置模板请求对象
     * @param ad 模板请求对象
     */
    void setAd(com.evveza.sea.ad.base.response.base.AdCallback ad);

    /***
     * 获取渲染后的View
     * @param context
     * @return
     */
    View createView(Context context);

    /**
     * 渲染到广告容器{@link TemplateContainer}
     * @param context
     * @param cardView 广告容器
     */
    void renderTo(Context context, TemplateContainer cardView);

    /**
     * 设置可见性
     * @param visibility
     */
    void setVisibility(int visibility);
}
