// Stand-in for TopOn's ATSplashAd (com.anythink.splashad.api, TopOn/AnyThink SDK): every load answers "no fill".
package com.anythink.splashad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATAppDownloadListener;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final int fetchAdTimeout;
    private ATSplashAdListener listener;
    private Map<String, Object> localExtra;
    private boolean loading;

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

    /** The listener hears "no fill" on the main thread, well inside the fetch timeout. */
    public void loadAd() {
        loading = true;
        mainHandler.post(() -> {
            loading = false;
            ATSplashAdListener l = listener;
            if (l != null) {
                l.onNoAdError(new AdError("4001", "Return Ad is empty.", "", ""));
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /** Shows the loaded ad in the container; with no ad loaded (always, here) nothing is shown. */
    public void show(android.app.Activity activity, android.view.ViewGroup container) {
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, false, null);
    }
}
