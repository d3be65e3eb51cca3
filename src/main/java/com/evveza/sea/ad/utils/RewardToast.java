/*
 * Shows short toasts for reward-video results and posts each one through YYHandler to the UI
 * thread. When debugConfig.debugEnabled is set, it also writes a debug log line.
 */
package com.evveza.sea.ad.utils;

import android.util.Log;
import android.widget.Toast;

import com.evveza.common.YYHandler;
import com.evveza.common.toast.YYToast;
import com.evveza.sea.ad.AdSdk;

public class RewardToast {

    private static void showFailToast(String msg) {
        // The night-mode flag is passed through so the toast follows the current display mode.
        YYToast.showToast(AdSdk.getContext(), msg, Toast.LENGTH_SHORT, AdSdk.isNightMode());
    }

    /**
     * Uses the same night-mode-aware toast call as showFailToast.
     */
    private static void showSuccessToast(String msg) {
        YYToast.showToast(AdSdk.getContext(), msg, Toast.LENGTH_SHORT, AdSdk.isNightMode());
    }

    /**
     * Shows a fixed message telling the user that the video request failed and to retry later.
     */
    public static void showRewardFailToast() {
        YYHandler.getInstance().runOnUi(() -> showFailToast("视频请求失败，请稍后重试"));
        if (AdSdk.debugConfig.debugEnabled) {
            Log.d("RewardHandle", "showRewardSucToast: ");
        }
    }

    /**
     * Shows a fixed message confirming that the video was watched and the reward was issued.
     */
    public static void showRewardSuccessToast() {
        YYHandler.getInstance().runOnUi(() -> showSuccessToast("观看成功，奖励已下发"));
        if (AdSdk.debugConfig.debugEnabled) {
            Log.d("RewardHandle", "showRewardSucToast: ");
        }
    }
}
