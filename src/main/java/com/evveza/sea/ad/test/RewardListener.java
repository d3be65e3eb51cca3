/*
 * Reports rewarded video events on SampleActivity as toasts. Close also calls onAdClosed, and
 * actions are handed to AdListenerDispatcher. Load, render and download start do nothing.
 */
package com.evveza.sea.ad.test;

import com.evveza.sea.ad.base.response.base.AdListenerDispatcher;
import com.evveza.sea.ad.base.response.reward.RewardAdListener;

import core.AdCoreView;

class RewardListener implements RewardAdListener {
    final SampleActivity activity;

    RewardListener(SampleActivity sampleActivity) {
        activity = sampleActivity;
    }

    @Override
    public void onRewardError(int i, String s) {
        // Playback errors arrive here, separately from load errors in onAdError. Each kind gets
        // its own toast with the code and message.
        activity.showToast("激励视频广告 播放错误，错误码: " + i + " 错误信息: " + s);
    }

    @Override
    public void onAdClick(AdCoreView adCoreView) {
        activity.showToast("激励视频广告 点击: ");
    }

    @Override
    public void onAdError(int i, String s) {
        activity.showToast("激励视频广告 错误，错误码: " + i + " 错误信息: " + s);
    }

    @Override
    public void onAdExposed(AdCoreView adCoreView) {
        activity.showToast("激励视频广告 曝光: ");
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClose(AdCoreView adCoreView) {
        activity.showToast("激励视频广告 关闭: ");
        // Runs after the close toast, matching the other listeners that end the ad.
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
    public void onReward() {
        // The reward only shows a toast; nothing else happens here.
        activity.showToast("激励视频广告 产生激励: ");
    }

    @Override
    public void onStartDownload() {

    }
}
