/*
 * Forwards a template ad's events to the SampleActivity reached through the AdLoadListener that
 * created it. Click, error, exposure and close show toasts, and action goes to
 * AdListenerDispatcher. Load, render and download start do nothing. Unlike the other listeners
 * here, close does not call the activity's onAdClosed.
 */
package com.evveza.sea.ad.test;

import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;
import com.evveza.sea.ad.base.response.template.TemplateAd;

import core.AdCoreView;

class AdEventListener implements TemplateAd {

    final AdLoadListener loadListener;

    AdEventListener(AdLoadListener adLoadListener) {
        loadListener = adLoadListener;
    }

    @Override
    public void onAdClick(AdCoreView adCoreView) {
        loadListener.activity.showToast("广告点击");
    }

    @Override
    public void onAdError(int i, String s) {
        loadListener.activity.showToast("加载浮层广告 错误，错误码: " + i + " 错误信息: " + s);
    }

    @Override
    public void onAdExposed(AdCoreView adCoreView) {
        loadListener.activity.showToast("广告曝光");
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClose(AdCoreView adCoreView) {
        loadListener.activity.showToast("广告关闭");
    }

    @Override
    public void onAdRendered() {

    }

    @Override
    public void onAdAction(AdCoreView adCoreView) {
        // Hands the action, together with this listener, to the shared dispatcher.
        AdListenerDispatcher.handleAction(this, adCoreView);
    }

    @Override
    public void onStartDownload() {

    }
}
