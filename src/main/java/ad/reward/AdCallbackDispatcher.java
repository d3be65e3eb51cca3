/*
 * Static hooks for reward-ad events that each take a RewardAdListener; showRewardHint is the only
 * one with a body, and it warns the user through a toast when the ad was not watched to the end.
 */
package ad.reward;

import androidx.annotation.fyfi_2;

import com.evveza.common.YYHandler;
import com.evveza.common.toast.YYToast;
import com.evveza.sea.ad.AdSdk;

public final class AdCallbackDispatcher {

    public static void onRewardGranted(
            RewardAdListener listener,
            core.AdInfo data) {
    }

    public static void onAdComplete(RewardAdListener listener) {
    }

    public static void onAdPreload(RewardAdListener listener) {
    }

    public static void dispatchPreload(RewardAdListener listener) {
    }

    public static void onAdShow(RewardAdListener listener, core.AdInfo data) {
    }

    @fyfi_2
    public static void showRewardHint(
            RewardAdListener listener,
            boolean isComplete,
            boolean isClickAd) {
        // A completed view produces nothing; an incomplete one shows a toast saying the reward
        // needs more watch time.
        if (!isComplete) {
            // The toast is passed as a lambda to runOnUi, with the SDK context, 0 as the third
            // argument and the current night-mode flag.
            YYHandler.getInstance()
                    .runOnUi(
                            () ->
                                    YYToast.showToast(
                                            AdSdk.getContext(),
                                            "未达到时长无法获取奖励，请继续观看",
                                            0,
                                            AdSdk.isNightMode()));
        }
    }

    public static void onAdFinish(RewardAdListener listener) {
    }

}
