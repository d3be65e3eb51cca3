/*
 * Reports interstitial template ad events on SampleActivity. Click, error, exposure and close each
 * show a toast, close then calls onAdClosed, and actions go to AdListenerDispatcher. Load, render
 * and download start are ignored.
 */
package com.evveza.sea.ad.test;

import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;
import com.evveza.sea.ad.base.response.insert.InsertCallback;

import core.AdCoreView;

class InsertListener implements InsertCallback {
    final SampleActivity activity;

    InsertListener(SampleActivity sampleActivity) {
        activity = sampleActivity;
    }

    @Override
    public void onAdClick(AdCoreView adCoreView) {
        activity.showToast("插屏模板广告 点击: ");
    }

    @Override
    public void onAdError(int i, String s) {
        activity.showToast("插屏模板广告 错误，错误码: " + i + " 错误信息: " + s);
    }

    @Override
    public void onAdExposed(AdCoreView adCoreView) {
        activity.showToast("插屏模板广告 曝光: ");
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClose(AdCoreView adCoreView) {
        // The toast is shown before onAdClosed runs, so anything the activity does on close comes
        // after it.
        activity.showToast("插屏模板广告 关闭: ");
        activity.onAdClosed();
    }

    @Override
    public void onAdRendered() {

    }

    @Override
    public void onAdAction(AdCoreView adCoreView) {
        AdListenerDispatcher.handleAction(this, adCoreView);
    }

    @Override
    public void onStartDownload() {

    }
}
