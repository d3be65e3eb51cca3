package adlistener;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;

/**
 * What a reward-ad handler tells its caller: besides the {@link app.ads.listener.AdCallback}
 * events, whether the ad was closed with the reward earned and the reward itself. When no ad can
 * be had the handler reports {@code onError} and, where it closes, {@code onAdClose(false, ...)}:
 * no reward.
 */
public interface RewardAdListener extends app.ads.listener.AdCallback {

    /** @param rewarded true when the reward was earned */
    default void onAdClose(boolean rewarded, boolean fromInsert) {
    }

    default void onReward(Context context, AdRequest2 request) {
    }
}
