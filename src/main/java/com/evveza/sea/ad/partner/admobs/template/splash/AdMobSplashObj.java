/*
 * Wraps a loaded AdMob app-open ad in the SplashAd base. attach passes the container and listener
 * to the base, then installs a full-screen callback that maps dismissal, show failure, clicks and
 * shows onto onAdClose, onAdError, onAdClick and a 10 ms delayed onAdExpose. It then shows the ad
 * on the activity taken from the container's context. isValid compares the age since createTime
 * against AdMobUtils' cache duration, and destroy clears the callback before the base cleanup;
 * most other hooks are empty or return fixed values.
 */
package com.evveza.sea.ad.partner.admobs.template.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.splash.SplashAd;
import com.evveza.sea.ad.base.response.splash.SplashAdListener;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;

import bidding.ChannelSettings;

public class AdMobSplashObj extends SplashAd<AppOpenAd> {

    private static final String TAG = "AdMobSplashObj";

    public AdMobSplashObj(AppOpenAd ad, AdRequest2 sourceType) {
        super(ad, sourceType);
    }

    @Override
    public void resume() {
        super.resume();

    }

    @Override
    public void pause() {

    }

    @Override
    public int getLoadType() {
        return 0;
    }

    @Override
    public boolean isAvailable() {
        // Returns false here, whereas the rewarded wrapper returns true.
        return false;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void setDuration(int duration) {

    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public void launchIntent(Intent intent, Activity activity) {
        super.launchIntent(intent, activity);
    }

    @Override
    public void clearState() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean isValid() {
        // The comparison is strict, so an ad exactly as old as the cache duration is already
        // invalid; with 3,600,000 ms it expires at age 3,600,000 ms.
        return System.currentTimeMillis() - createTime < AdMobUtils.getCacheDuration();
    }

    @Override
    public void attach(ViewGroup container, SplashAdListener listener) {
        super.attach(container, listener);

        // Without an ad, nothing is installed or shown, even though the base attach has already
        // run.
        if (ad == null) {
            return;
        }

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        onAdClose();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(
                            @NonNull AdError adError) {
                        onAdError(adError.getCode(), adError.getMessage());
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // report the impression shortly after the ad is shown
                        YYHandler.getInstance().weakHandler.postDelayed(this::reportImpression, 10);
                    }

                    @Override
                    public void onAdClicked() {
                        onAdClick();
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    // Runs 10 ms after the show callback; it logs the real eCPM, which the
                    // loader's paid-event handler sets, and then reports the exposure.
                    private void reportImpression() {
                        YYLog.logD("AdMobSplash", "onAdImpression report realEcpm: " + getRealEcpm());
                        onAdExpose();
                    }
                };
        // The callback is installed before show so that the show and dismiss events reach it.
        ad.setFullScreenContentCallback(fullScreenContentCallback);

        // The container's context must be an Activity; any other context makes this cast throw a
        // ClassCastException.
        ad.show((Activity) container.getContext());
    }

    @Override
    public void destroy() {
        // Detaching the callback stops late AdMob events from reaching this object after the base
        // destroy.
        if (ad != null) {
            ad.setFullScreenContentCallback(null);
        }
        super.destroy();
    }

    @Override
    public void requestAd(int style, int width, String size, ChannelSettings channelSettings) {

    }
}
