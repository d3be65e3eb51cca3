/*
 * Wraps a loaded Pangle interstitial ad. bindListener installs the SDK interaction listener and
 * then shows the ad. The listener forwards show, click and dismiss events to onExpose, onClick and
 * onAdClose. destroy detaches that listener before the base cleanup, and isValid allows one hour
 * from the ad info timestamp.
 */
package com.evveza.sea.ad.partner.pangle.template.insert;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.insert.InsertCallback;
import com.evveza.sea.ad.base.response.insert.InsertObj;
import com.evveza.sea.ad.partner.pangle.PangleTimes;

import bidding.ChannelSettings;

public class PangleInsertAd extends InsertObj<PAGInterstitialAd> {

    public PangleInsertAd(PAGInterstitialAd ad, AdRequest2 adRequest2) {
        super(ad, adRequest2);
    }

    @Override
    public int getPrice() {
        return 0;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public boolean isVideoAd() {
        // Reports itself as a video ad whatever the loaded creative is.
        return true;
    }

    @Override
    public void notifyWin(int price) {

    }

    @Override
    public void onBidReady() {

    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public void onViewBound(View view) {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void notifyLoss(int price, int winPrice, String winPartnerId, ChannelSettings channelSettings) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void bindListener(Activity activity, InsertCallback callback) {
        super.bindListener(activity, callback);

        // The base binding runs before the SDK listener is set. With no ad, nothing is shown.
        if (ad == null){
            return;
        }

        // The listener is installed before show, so the first onAdShowed callback reaches
        // onExpose.
        ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
            @Override
            public void onAdShowed() {
                PangleInsertAd.this.onExpose();
            }

            @Override
            public void onAdClicked() {
                PangleInsertAd.this.onClick();

            }

            @Override
            public void onAdDismissed() {
                PangleInsertAd.this.onAdClose();
            }
        });
        // As a result, calling bindListener displays the ad at once on the given activity.
        ad.show(activity);

    }

    @Override
    public boolean isValid() {
        // Unlike the banner and feed ads, age is measured from getAdInfo().getTimestamp(), which
        // must be non-null. The bound here is inclusive, so an ad exactly 60 minutes old still
        // counts as valid.
        long now = System.currentTimeMillis()-getAdInfo().getTimestamp();
        return now <= PangleTimes.getOneHourMillis();
    }

    @Override
    public void destroy() {
        if (ad != null){
            // Clearing the listener stops SDK callbacks from reaching this object after it is
            // destroyed.
            ad.setAdInteractionListener(null);
        }
        super.destroy();
    }
}
