/*
 * Relays a reward ad's callbacks to the BaseRewardSheet that opened it. Preload, show, hide and
 * close hints go to AdCallbackDispatcher. A reward reports an event with the sheet's type and
 * duration and then calls onRewardGranted, and a successful close notifies the sheet's listener
 * and dismisses the sheet.
 */
package com.evveza.adreader.ui.read.daily;

import android.content.Context;
import android.widget.Toast;

import core.AdPanel;
import ad.reward.AdCallbackDispatcher;
import reward.RewardAdCallback;

import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.request.AdRequest2;

import java.util.HashMap;

class DailyRewardAdListener implements RewardAdCallback {
    final BaseRewardSheet outer;
    DailyRewardAdListener(BaseRewardSheet sheet) {
        outer = sheet;
    }

    @Override
    public void onAdPreload() {
        AdCallbackDispatcher.dispatchPreload(this);
    }

    @Override
    public void onAdShow(AdPanel adPanel) {
        AdCallbackDispatcher.onRewardGranted(this, adPanel);
    }

    @Override
    public void onAdHide() {
        AdCallbackDispatcher.onAdComplete(this);
    }

    @Override
    public void onAdClose(boolean success, boolean useSkipCallBack) {
        AdCallbackDispatcher.showRewardHint(this, success, useSkipCallBack);
        // Failed closes stop here and leave the sheet open for another try.
        outer.onAdClosed(success);
        if (success) {
            if (outer.listener != null) {
                outer.listener.onReward();
            }
            outer.dismissDialog();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // An error only posts a retry toast; the sheet stays open.
        YYHandler.getInstance().weakHandler.post(DailyRewardAdListener::showRetryToast);
    }

    @Override
    public void onReward(Context context, AdRequest2 request) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", outer.getRewardType());
        // The duration comes from getRewardDuration at reward time, so it follows the sheet's open
        // time and gift arguments.
        map.put("time", String.valueOf(outer.getRewardDuration()));
        BiStoreEngine.getInstance().addBiData("12-42-3", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
        outer.onRewardGranted();
    }

    private static void showRetryToast() {
        ToastUtil.show(AdSdk.getContext(), "休息一下再试", Toast.LENGTH_SHORT);
    }
}
