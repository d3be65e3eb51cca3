/*
 * Loads one AdMob rewarded ad for the unit id in the request and reports the outcome to a reward
 * load listener. On success it builds an AdMobRewardObj and sets the index, a fixed status and
 * source type, the channel, the mediation source and placement id from the response, and a price
 * config. It then calls onReady and onLoaded, in that order. On failure it logs through
 * android.util.Log and sends the same code and message to onAdFailed and then onAdLoaded. A
 * paid-event listener installed after loading converts revenue micros to an integer and records
 * it.
 */
package com.evveza.sea.ad.partner.admobs.template.reward;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.reward.RewardAdLoadListener;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;

public class AdMobRewardLoader {
    private static final String TAG = "AdMobReward";

    public void loadAd(Context context, AdRequest2 adRequest2, RewardAdLoadListener loadListener) {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(context, adRequest2.adConfig.slot.unitId, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        // A fresh wrapper is built for each load; the loader itself holds no
                        // state.
                        AdMobRewardObj obj = new AdMobRewardObj(rewardedAd, adRequest2);
                        obj.setIndex(adRequest2.index);
                        obj.setStatus(4);
                        obj.setSourceType(0);
                        obj.setMessage("");
                        obj.setChannel("admob");
                        String partner = AdMobUtils.getSource(rewardedAd.getResponseInfo());
                        // The placement id is derived from the unit id and the response info, then
                        // reused both as cover info and as the price lookup key.
                        String slotId = AdMobUtils.getPlacementId(adRequest2.adConfig.slot.unitId, rewardedAd.getResponseInfo());
                        obj.getAdInfo().getCoverInfo().source = partner;
                        obj.getAdInfo().getCoverInfo().placementId = slotId;
                        obj.setPriceConfig(AdMobUtils.getMaxLoadCount("admob", partner, slotId, adRequest2));
                        loadListener.onReady(obj);
                        loadListener.onLoaded(obj);
                        // Attached after onReady and onLoaded and capturing obj, so revenue
                        // reports reach the instance the listener received.
                        rewardedAd.setOnPaidEventListener(adValue -> reportPaidEvent(obj, adRequest2, adValue));
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // This logs through android.util.Log directly, while the paid-event path
                        // below uses YYLog.
                        Log.d(TAG, "onAdFailedToLoad" + loadAdError.getMessage());
                        loadListener.onAdFailed(loadAdError.getCode(), loadAdError.getMessage(), adRequest2);
                        loadListener.onAdLoaded(loadAdError.getCode(), loadAdError.getMessage(), adRequest2);
                    }

                    private static void reportPaidEvent(AdMobRewardObj obj,
                                                        AdRequest2 adRequest2, AdValue adValue) {
                        // Reports for a null or inactive object are ignored.
                        if (obj == null || !obj.isActive()) return;
                        // For example, 2,000,000 micros divided by 10 gives 200000; fractions
                        // round half up, so 15 micros gives 1.5 and becomes 2.
                        int realCPM = Math.round(adValue.getValueMicros() / 10f);
                        YYLog.logD(TAG, "onPaidEvent: " + adValue.getValueMicros() + " real:" + realCPM);
                        // Zero passes and is recorded; only a negative value is dropped.
                        if (realCPM >= 0) {
                            obj.setRealEcpm(realCPM);
                            com.evveza.sea.ad.utils.EcpmAverager.getInstance().recordExposure("admob",
                                    obj.getSlotId(), obj.getPlacementId(), realCPM, adRequest2);
                        }
                    }
                });
    }
}
