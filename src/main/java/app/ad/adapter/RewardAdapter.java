/*
 * Overrides loadRewardVideo from ForwardingAdChain and delegates the context, request and
 * RewardAdLoadListener untouched to the superclass, so reward video loading keeps the inherited
 * behavior.
 */
package app.ad.adapter;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.request.base.ForwardingAdChain;
import com.evveza.sea.ad.base.response.reward.RewardAdLoadListener;

public class RewardAdapter extends ForwardingAdChain {

    @Override
    public void loadRewardVideo(Context context, AdRequest2 adRequest, RewardAdLoadListener listener) {
        super.loadRewardVideo(context, adRequest, listener);
    }
}
