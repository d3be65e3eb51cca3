/*
 * Handles the reply to a reward-configuration request. On success it dismisses the dialog on the
 * UI thread through YYHandler, stores the reward details in static fields of WebViewJsBridge, and
 * shows a rewarded ad wired to the bridge's reward listener. On failure it only shows a toast and
 * leaves the dialog open.
 */
package com.evveza.adreader.view.webview;

import android.app.Activity;

import com.evveza.common.YYHandler;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;

import app.report.ExtraInfo;

class WebViewJsBridge$RewardConfigCallback implements NewApiListener<ExtraInfo> {
    final WebViewJsBridge bridge;
    final BaseDialog dialog;
    final String rewardTag;
    final String rewardValue;
    WebViewJsBridge$RewardConfigCallback(WebViewJsBridge bridge, BaseDialog dialog, String rewardTag, String rewardValue) {
        this.bridge = bridge;
        this.dialog = dialog;
        this.rewardTag = rewardTag;
        this.rewardValue = rewardValue;
    }

    @Override
    public void onSuccess(ExtraInfo extraInfo) {
        YYHandler.getInstance().runOnUi(() -> dialog.dismiss());

        // These fields are static, so each success overwrites the values seen through every bridge
        // instance.
        WebViewJsBridge.rewardTag = rewardTag;
        WebViewJsBridge.rewardCoinState = 0;
        // rewardValue must be an integer string; otherwise parseInt throws before the ad is shown.
        WebViewJsBridge.rewardCount = Integer.parseInt(rewardValue);
        String extra = extraInfo != null ? extraInfo.getExtra() : "";
        RewardAdHandler adRequest = new RewardAdHandler(18, 0, 0, extra);
        adRequest.setListener(bridge.rewardListener);
        adRequest.show((Activity) bridge.webView.getContext());
    }

    @Override
    public void onFailure(int code, String msg) {
        bridge.toast("获取配置失败，请稍后重试");
    }
}
