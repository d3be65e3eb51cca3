package reward;

import ad.reward.AdCallbackDispatcher;
import ad.reward.RewardAdListener;

/**
 * Default handling of reward-ad events for listeners that only need the standard behaviour:
 * nothing on preload, show and completion, and the "watch longer" hint when an ad is closed before
 * the reward was earned.
 */
public final class DefaultRewardAdListener {
    private DefaultRewardAdListener() {
    }

    public static void onAdPreload(RewardAdListener listener) {
    }

    public static void onRewardGranted(RewardAdListener listener, ad.core.AdInfo ad) {
    }

    public static void onAdComplete(RewardAdListener listener) {
    }

    public static void showRewardHint(RewardAdListener listener, boolean isCompleted, boolean isClick) {
        AdCallbackDispatcher.showRewardHint(null, isCompleted, isClick);
    }
}
