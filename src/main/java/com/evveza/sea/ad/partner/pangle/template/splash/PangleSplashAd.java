/*
 * Adapts a loaded PAGAppOpenAd to the app's SplashAd base type. attach passes the container and
 * listener to the base class, registers an SDK listener that forwards show, click and dismiss
 * events to onAdExpose, onAdClick and onAdClose, and then shows the ad on the container's
 * activity. destroy unregisters that listener before the base teardown, and most other hooks are
 * empty.
 */
package com.evveza.sea.ad.partner.pangle.template.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import bidding.ChannelSettings;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.splash.SplashAd;
import com.evveza.sea.ad.base.response.splash.SplashAdListener;
import com.evveza.sea.ad.partner.pangle.PangleTimes;

public class PangleSplashAd extends SplashAd<PAGAppOpenAd> {
    public PangleSplashAd(PAGAppOpenAd ad, AdRequest2 request) {
        super(ad, request);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void onBidResult(int winnerChannel, int channelType, String msg, ChannelSettings channelSettings) {
    }

    @Override
    public void onAdCompleted() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onAdReady() {
    }

    @Override
    public void launchIntent(Intent intent, Activity activity) {
        super.launchIntent(intent, activity);
    }

    @Override
    public boolean isValid() {
        // Valid for eight PangleTimes hours from loadTime, exclusive: with an hour of 3,600,000 ms
        // the limit is 28,800,000 ms. The 8L factor makes the product a long.
        return System.currentTimeMillis() - this.loadTime < PangleTimes.getOneHourMillis() * 8L;
    }

    @Override
    public boolean isReusable() {
        // Reports false, where the rewarded wrapper reports true.
        return false;
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void onViewShown(View view) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void onAdStatus(int state) {
    }

    @Override
    public void destroy() {
        PAGAppOpenAd appOpenAd = this.nativeAd;
        if (appOpenAd != null) {
            // The listener is cleared first, as in the rewarded wrapper, so no SDK event reaches
            // the ad after teardown.
            appOpenAd.setAdInteractionListener(null);
        }
        super.destroy();
    }

    @Override
    public void attach(ViewGroup viewGroup, SplashAdListener listener) {
        super.attach(viewGroup, listener);
        if (this.nativeAd != null) {
            this.nativeAd.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {

                @Override
                public void onAdShowed() {
                    PangleSplashAd.this.onAdExpose();
                }

                @Override
                public void onAdClicked() {
                    // Clicks go to onAdClick, as in the rewarded ad.
                    PangleSplashAd.this.onAdClick();
                }

                @Override
                public void onAdDismissed() {
                    PangleSplashAd.this.onAdClose();
                }
            });
            // The container's context must be an Activity, because otherwise the cast throws
            // ClassCastException. The SDK shows the ad on that activity and is never handed the
            // container itself.
            this.nativeAd.show((Activity) viewGroup.getContext());
        }
    }

    @Override
    public int getState() {
        return 0;
    }
}
