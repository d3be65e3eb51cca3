// Stand-in for Pangle's PAGAppOpenAd (com.bytedance.sdk.openadsdk.api.open, Pangle SDK): every load fills;
// a shown ad reports onAdShowed and stays on screen until the person closes it (finishShowing), then
// onAdDismissed.
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class PAGAppOpenAd {

    /** The ad on screen, or null. */
    private static volatile PAGAppOpenAd showing;

    /** Fills every request: the listener hears the loaded ad on the main thread. */
    public static void loadAd(String placementId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        PAGAppOpenAd ad = new Filled();
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(ad));
    }

    /** The person closes the ad on screen (if any): it is dismissed. Returns whether an ad was showing. */
    public static boolean finishShowing() {
        PAGAppOpenAd ad = showing;
        showing = null;
        if (!(ad instanceof Filled)) {
            return false;
        }
        ((Filled) ad).close();
        return true;
    }

    /** A filled ad. */
    private static final class Filled extends PAGAppOpenAd {
        private PAGAppOpenAdInteractionListener listener;

        @Override
        public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void show(Activity activity) {
            showing = this;
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        void close() {
            if (listener != null) {
                listener.onAdDismissed();
            }
        }
    }

    public abstract void setAdInteractionListener(PAGAppOpenAdInteractionListener listener);

    public abstract void show(Activity activity);
}
