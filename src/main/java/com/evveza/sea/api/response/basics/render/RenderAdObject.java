/*
 * Extends the bidding ad contract with rendering details, such as view size, template,
 * interaction, style and click behaviour, and with recording an impression on the hosting view.
 */
package com.evveza.sea.api.response.basics.render;

import android.view.View;

import com.evveza.sea.api.response.basics.base.AdObject;

public interface RenderAdObject extends AdObject {

    public int getViewWidth();

    public int getViewHeight();

    /**
     * 获取广告模板类型
     */
    public int getTemplateType();

    public int getInteractionType();

    /**
     * 记录广告曝光
     *
     * @param view 用于承载广告的布局
     */
    void recordImpression(View view);

    /**
     * 获取广告样式
     */
    public int getAdStyle();

    /**
     * 获取点击行为
     */
    public int getBehavior();
}
