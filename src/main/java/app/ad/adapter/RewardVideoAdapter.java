/*
 * Subclasses ForwardingAdChain to override loadRewardAd, which passes the context, request and
 * RewardAdLoadListener straight to the superclass implementation without adding or changing
 * anything.
 */
package app.ad.adapter;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.request.base.ForwardingAdChain;
import com.evveza.sea.ad.base.response.reward.RewardAdLoadListener;

public class RewardVideoAdapter extends ForwardingAdChain {

    @Override
    public void loadRewardAd(Context context, AdRequest2 adRequest, RewardAdLoadListener listener) {
        super.loadRewardAd(context, adRequest, listener);
    }
}
