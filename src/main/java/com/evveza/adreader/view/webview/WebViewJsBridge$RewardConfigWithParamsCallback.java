/*
 * Handles the reply to a reward-configuration request where the caller supplies the coin state and
 * an already numeric reward count, so nothing is parsed. Success dismisses the dialog on the UI
 * thread through YYHandler, records tag, coin state and count in WebViewJsBridge's static fields,
 * then shows a rewarded ad from the web view's context. Failure only shows a toast.
 */
package com.evveza.adreader.view.webview;

import android.app.Activity;

import com.evveza.common.YYHandler;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;

import app.report.ExtraInfo;

class WebViewJsBridge$RewardConfigWithParamsCallback implements NewApiListener<ExtraInfo> {
    final WebViewJsBridge bridge;
    final BaseDialog dialog;
    final String rewardTag;
    final int coinState;
    final int rewardValue;
    WebViewJsBridge$RewardConfigWithParamsCallback(WebViewJsBridge bridge, BaseDialog dialog, String rewardTag, int coinState, int rewardValue) {
        this.bridge = bridge;
        this.dialog = dialog;
        this.rewardTag = rewardTag;
        this.coinState = coinState;
        this.rewardValue = rewardValue;
    }

    @Override
    public void onSuccess(ExtraInfo extraInfo) {
        YYHandler.getInstance().runOnUi(() -> dialog.dismiss());

        WebViewJsBridge.rewardTag = rewardTag;
        WebViewJsBridge.rewardCoinState = coinState;
        WebViewJsBridge.rewardCount = rewardValue;

        String extra = extraInfo != null ? extraInfo.getExtra() : "";
        RewardAdHandler adRequest = new RewardAdHandler(
                18,
                0,
                0,
                extra
        );
        adRequest.setListener(bridge.rewardListener);
        // The web view's context must be an Activity, or the cast throws.
        adRequest.show((Activity) bridge.webView.getContext());
    }

    @Override
    public void onFailure(int code, String msg) {
        bridge.toast("获取配置失败，请稍后重试");
    }
}
