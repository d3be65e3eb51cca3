// Stand-in for Google Mobile Ads' AppOpenAd (com.google.android.gms:play-services-ads): every load
// fills; a shown ad reports shown and impression, and stays on screen until the person closes it
// (finishShowing), which dismisses it.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public abstract class AppOpenAd {

    /** Load callback of app-open ads. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    /** The ad on screen, or null. */
    private static volatile AppOpenAd showing;

    /** Fills every request: the callback hears the loaded ad on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAd.AppOpenAdLoadCallback loadCallback) {
        if (loadCallback == null) {
            return;
        }
        AppOpenAd ad = new Filled();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    /** The person closes the ad on screen (if any): it is dismissed. Returns whether an ad was showing. */
    public static boolean finishShowing() {
        AppOpenAd ad = showing;
        showing = null;
        if (!(ad instanceof Filled)) {
            return false;
        }
        ((Filled) ad).close();
        return true;
    }

    /** A filled ad. */
    private static final class Filled extends AppOpenAd {
        private FullScreenContentCallback callback;

        @Override
        public ResponseInfo getResponseInfo() {
            return null;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
        }

        @Override
        public void show(Activity activity) {
            showing = this;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        }

        void close() {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        }
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void show(Activity activity);
}
