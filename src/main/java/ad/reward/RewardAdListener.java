/*
 * Extends the adlistener RewardAdListener with a close callback carrying readiness and click
 * flags, and a reward callback.
 */
package ad.reward;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;

public interface RewardAdListener extends adlistener.RewardAdListener {
    void onAdClose(boolean isAdReady, boolean isClickAd);

    void onReward(Context context, AdRequest2 adRequest);
}
