// Stand-in for TopOn's ATInterstitial (com.anythink.interstitial.api, TopOn/AnyThink SDK): every load
// fills (isAdReady and checkAdStatus report the ready ad); show() reports onInterstitialAdShow and the
// ad stays on screen until the person closes it (finishShowing), which reports onInterstitialAdClose.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATAppDownloadListener;

import java.util.UUID;

public class ATInterstitial {
    /** The ad on screen, or null. */
    private static volatile ATInterstitial showing;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private ATInterstitialExListener listener;
    private boolean loading;
    /** The loaded ad not yet shown, or null; the ad being shown. */
    private ATAdInfo readyAd;
    private ATAdInfo shownAd;

    public ATInterstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    /** Fills: on the main thread the ad is ready and the listener hears onInterstitialAdLoaded. */
    public void load() {
        loading = true;
        mainHandler.post(() -> {
            loading = false;
            readyAd = new ATAdInfo(0, 0, placementId, UUID.randomUUID().toString());
            ATInterstitialExListener l = listener;
            if (l != null) {
                l.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return readyAd != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, readyAd != null, readyAd);
    }

    /** Shows the ready ad and reports onInterstitialAdShow; with no ad ready nothing is shown. */
    public void show(Activity activity) {
        ATAdInfo ad = readyAd;
        if (ad == null) {
            return;
        }
        readyAd = null;
        shownAd = ad;
        showing = this;
        ATInterstitialExListener l = listener;
        if (l != null) {
            l.onInterstitialAdShow(ad);
        }
    }

    /** The person closes the interstitial on screen (if any). Returns whether one was showing. */
    public static boolean finishShowing() {
        ATInterstitial ad = showing;
        showing = null;
        if (ad == null) {
            return false;
        }
        ATAdInfo info = ad.shownAd;
        ad.shownAd = null;
        ATInterstitialExListener l = ad.listener;
        if (l != null) {
            l.onInterstitialAdClose(info);
        }
        return true;
    }
}
