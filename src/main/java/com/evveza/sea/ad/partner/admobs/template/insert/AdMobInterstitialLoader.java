/*
 * Loads one AdMob interstitial for the unit id in the request and turns the result into calls on
 * the insert load listener. On success it builds an AdMobInterstitialObj and tags it with the
 * request index, a fixed status and source type, the channel, the mediation source, the placement
 * id and a price config. The listener then gets onReady and then onLoaded. On failure no object is
 * built, and the same code and message go to onAdFailed and then onAdLoaded. Paid events that
 * arrive later are scaled to an integer, stored on the object and recorded in the shared eCPM
 * averager.
 */
package com.evveza.sea.ad.partner.admobs.template.insert;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.insert.InsertLoadListener;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;

public class AdMobInterstitialLoader {
    private static final String TAG = "AdMobInterstitial";

    public void loadAd(Context context, AdRequest2 adRequest2, InsertLoadListener insertLoadListener) {
        // The SDK request uses builder defaults; only the slot's unit id passed to load below
        // chooses what is fetched.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, adRequest2.adConfig.slot.unitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        AdMobInterstitialObj obj = new AdMobInterstitialObj(interstitialAd, adRequest2);
                        obj.setIndex(adRequest2.index);
                        obj.setStatus(4);
                        obj.setSourceType(0);
                        obj.setChannel("admob");
                        obj.setMessage("");
                        String partner = AdMobUtils.getSource(interstitialAd.getResponseInfo());
                        // The placement id comes from the configured unit id together with the
                        // response info, and it keys the price config lookup below.
                        String slotId = AdMobUtils.getPlacementId(adRequest2.adConfig.slot.unitId, interstitialAd.getResponseInfo());
                        obj.getAdInfo().getCoverInfo().source = partner;
                        obj.getAdInfo().getCoverInfo().placementId = slotId;
                        // The price config is set before either listener call, so the listener
                        // never sees the object without one.
                        obj.setPriceConfig(AdMobUtils.getMaxLoadCount("admob", partner, slotId, adRequest2));
                        insertLoadListener.onReady(obj);
                        insertLoadListener.onLoaded(obj);
                        // The paid listener is attached only after both listener calls and
                        // captures this obj, so later revenue reports reach the same instance the
                        // listener received.
                        interstitialAd.setOnPaidEventListener(adValue -> reportPaidEvent(obj, adRequest2, adValue));
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Both failure calls carry the same code, message and request, in this
                        // order.
                        insertLoadListener.onAdFailed(loadAdError.getCode(), loadAdError.getMessage(), adRequest2);
                        insertLoadListener.onAdLoaded(loadAdError.getCode(), loadAdError.getMessage(), adRequest2);
                    }

                    private static void reportPaidEvent(AdMobInterstitialObj insertObj,
                                                        AdRequest2 adRequest2, AdValue adValue) {
                        // Reports for a null or inactive object are ignored, so nothing is stored
                        // or recorded for them.
                        if (insertObj == null || !insertObj.isActive()) return;
                        // Micros are divided by 10 and rounded. For example, 1,234,567 micros
                        // gives 123456.7, stored as 123457. Math.round on a float clamps results
                        // beyond the int range.
                        int realCPM = Math.round(adValue.getValueMicros() / 10f);
                        YYLog.logD(TAG, "onPaidEvent: " + adValue.getValueMicros() + " real:" + realCPM);
                        // Zero is still recorded; only a negative result is dropped.
                        if (realCPM >= 0) {
                            insertObj.setRealEcpm(realCPM);
                            com.evveza.sea.ad.utils.EcpmAverager.getInstance().recordExposure("admob",
                                    insertObj.getSlotId(), insertObj.getPlacementId(), realCPM, adRequest2);
                        }
                    }
                });
    }
}
