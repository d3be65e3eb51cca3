/*
 * Loads one AdMob rewarded interstitial for the unit id in the request and reports the outcome to
 * a reward load listener. A loaded ad becomes an AdMobRewardInterstitialObj tagged with the index,
 * a fixed status and source type, the channel, the mediation source, the placement id and a price
 * config. The listener then sees onReady and then onLoaded. A failed load is logged, then reported
 * through onAdFailed and then onAdLoaded with the same code and message. Later paid events set the
 * object's real eCPM and feed the shared averager.
 */
package com.evveza.sea.ad.partner.admobs.template.reward;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.reward.RewardAdLoadListener;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;

public class AdMobRewardInterstitialLoader {
    private static final String TAG = "AdMobInsertReward";

    public void loadAd(Context context, AdRequest2 adRequest2, RewardAdLoadListener loadListener) {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedInterstitialAd.load(context, adRequest2.adConfig.slot.unitId, adRequest,
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                        super.onAdLoaded(rewardedInterstitialAd);
                        // A new wrapper is built for every successful load; this loader keeps no
                        // state between calls.
                        AdMobRewardInterstitialObj obj = new AdMobRewardInterstitialObj(
                                rewardedInterstitialAd,
                                adRequest2);
                        obj.setIndex(adRequest2.index);
                        obj.setStatus(4);
                        obj.setSourceType(0);
                        obj.setMessage("");
                        obj.setChannel("admob");
                        String partner = AdMobUtils.getSource(rewardedInterstitialAd.getResponseInfo());
                        // The slot id is derived from the configured unit id and the response
                        // info. It is stored as the cover info placement id and used for the price
                        // lookup.
                        String slotId = AdMobUtils.getPlacementId(adRequest2.adConfig.slot.unitId, rewardedInterstitialAd.getResponseInfo());
                        obj.getAdInfo().getCoverInfo().source = partner;
                        obj.getAdInfo().getCoverInfo().placementId = slotId;
                        // The price config is looked up by channel, source and placement id
                        // together with the request, before the listener sees the object.
                        obj.setPriceConfig(AdMobUtils.getMaxLoadCount("admob", partner, slotId, adRequest2));
                        loadListener.onReady(obj);
                        loadListener.onLoaded(obj);
                        // The paid listener is attached after both listener calls and captures
                        // obj, so later revenue reports reach the same instance the listener
                        // received.
                        rewardedInterstitialAd.setOnPaidEventListener(adValue -> reportPaidEvent(obj, adRequest2, adValue));
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Only the message is logged; the code is passed on to the listener calls
                        // below.
                        YYLog.logD(TAG, "onAdFailedToLoad" + loadAdError.getMessage());
                        // No object is built on failure; both calls receive the same code, message
                        // and request.
                        loadListener.onAdFailed(loadAdError.getCode(), loadAdError.getMessage(), adRequest2);
                        loadListener.onAdLoaded(loadAdError.getCode(), loadAdError.getMessage(), adRequest2);
                    }

                    private static void reportPaidEvent(AdMobRewardInterstitialObj rewardObj,
                                                        AdRequest2 adRequest2, AdValue adValue) {
                        // Reports for a null or inactive object are ignored.
                        if (rewardObj == null || !rewardObj.isActive()) return;
                        // Micros divided by 10 and rounded. For example, 50,000 micros gives 5000,
                        // and 5 micros gives 0.5, which rounds to 1.
                        int realCPM = Math.round(adValue.getValueMicros() / 10f);
                        YYLog.logD(TAG, "onPaidEvent: " + adValue.getValueMicros() + " real:" + realCPM);
                        // Zero is recorded; only a negative result is skipped.
                        if (realCPM >= 0) {
                            rewardObj.setRealEcpm(realCPM);
                            com.evveza.sea.ad.utils.EcpmAverager.getInstance().recordExposure("admob",
                                    rewardObj.getSlotId(), rewardObj.getPlacementId(), realCPM, adRequest2);
                        }
                    }
                });
    }
}
