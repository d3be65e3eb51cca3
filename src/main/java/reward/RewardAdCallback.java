package reward;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;

/**
 * The reward callback the reading, unlock and welfare screens give a reward-ad handler. It is
 * {@link ad.reward.RewardAdCallback} under the name these screens import; implementations override
 * the {@code onAdShow} whose ad name they use.
 */
public interface RewardAdCallback extends ad.reward.RewardAdCallback {

    @Override
    default void onAdShow(core.AdInfo shown) {
        onAdShow((ad.core.AdInfo) shown);
    }

    @Override
    void onAdClose(boolean rewarded, boolean fromInsert);

    @Override
    void onReward(Context context, AdRequest2 request);
}
