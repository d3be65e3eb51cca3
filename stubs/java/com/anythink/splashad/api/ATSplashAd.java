// Stand-in for TopOn's ATSplashAd (com.anythink.splashad.api, TopOn/AnyThink SDK): every load fills
// (isAdReady and checkAdStatus report the ready ad); show() puts a plain "Ad" placeholder in the
// container and reports onAdShow, and the ad stays on screen until the person closes it
// (finishShowing), which removes it and reports onAdDismiss.
package com.anythink.splashad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATAppDownloadListener;

import java.util.Map;
import java.util.UUID;

public class ATSplashAd {
    /** The ad on screen, or null. */
    private static volatile ATSplashAd showing;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final int fetchAdTimeout;
    private ATSplashAdListener listener;
    private Map<String, Object> localExtra;
    private boolean loading;
    /** The loaded ad not yet shown, or null. */
    private ATAdInfo readyAd;
    /** The ad being shown and its placeholder view. */
    private ATAdInfo shownAd;
    private View shownView;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    /** Fills: on the main thread, well inside the fetch timeout, the ad is ready and the listener hears onAdLoaded. */
    public void loadAd() {
        loading = true;
        mainHandler.post(() -> {
            loading = false;
            readyAd = new ATAdInfo(0, 0, placementId, UUID.randomUUID().toString());
            ATSplashAdListener l = listener;
            if (l != null) {
                l.onAdLoaded(false);
            }
        });
    }

    public boolean isAdReady() {
        return readyAd != null;
    }

    /** Shows the loaded ad in the container (a placeholder view) and reports onAdShow; with no ad ready nothing is shown. */
    public void show(android.app.Activity activity, android.view.ViewGroup container) {
        ATAdInfo ad = readyAd;
        if (ad == null || container == null) {
            return;
        }
        readyAd = null;
        shownAd = ad;
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shownView = placeholder;
        showing = this;
        ATSplashAdListener l = listener;
        if (l != null) {
            l.onAdShow(ad);
        }
    }

    /** The person closes the splash ad on screen (if any): it is removed and dismissed. Returns whether one was showing. */
    public static boolean finishShowing() {
        ATSplashAd ad = showing;
        showing = null;
        if (ad == null) {
            return false;
        }
        ad.close();
        return true;
    }

    private void close() {
        View view = shownView;
        shownView = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ATAdInfo ad = shownAd;
        shownAd = null;
        ATSplashAdListener l = listener;
        if (l != null) {
            l.onAdDismiss(ad, new ATSplashAdExtraInfo(0));
        }
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, readyAd != null, readyAd);
    }
}
