package com.evveza.sea.ad.base.response.template;

/**
 * Static helper called by TemplateAdBase.setVisibility; it holds no state.
 */
final public class TemplateDispatcher {
    /**
     * 对模板广告分发可见性
     * @param target 模板广告
     * @param visibility 可见性
     */
    public static void dispatch(TemplateRenderer target, int visibility) {

    }
}
