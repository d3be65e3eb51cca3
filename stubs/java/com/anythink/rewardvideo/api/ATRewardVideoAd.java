// Stand-in for TopOn's ATRewardVideoAd (com.anythink.rewardvideo.api, TopOn/AnyThink SDK): every load
// fills (isAdReady and checkAdStatus report the ready ad); show() reports onRewardedVideoAdPlayStart and
// the ad stays on screen until the person closes it (finishShowing: after watching it through, play end
// and onReward come first), which reports onRewardedVideoAdClosed.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATAppDownloadListener;

import java.util.UUID;

public class ATRewardVideoAd {
    /** The ad on screen, or null. */
    private static volatile ATRewardVideoAd showing;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private ATRewardVideoExListener listener;
    private boolean loading;
    /** The loaded ad not yet shown, or null; the ad being shown. */
    private ATAdInfo readyAd;
    private ATAdInfo shownAd;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    /** Fills: on the main thread the ad is ready and the listener hears onRewardedVideoAdLoaded. */
    public void load() {
        loading = true;
        mainHandler.post(() -> {
            loading = false;
            readyAd = new ATAdInfo(0, 0, placementId, UUID.randomUUID().toString());
            ATRewardVideoExListener l = listener;
            if (l != null) {
                l.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return readyAd != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, readyAd != null, readyAd);
    }

    /** Shows the ready ad and reports onRewardedVideoAdPlayStart; with no ad ready nothing is shown. */
    public void show(Activity activity) {
        ATAdInfo ad = readyAd;
        if (ad == null) {
            return;
        }
        readyAd = null;
        shownAd = ad;
        showing = this;
        ATRewardVideoExListener l = listener;
        if (l != null) {
            l.onRewardedVideoAdPlayStart(ad);
        }
    }

    /**
     * The person closes the rewarded video on screen (if any): after watching it through, the
     * listener hears play end and onReward first; then onRewardedVideoAdClosed. Returns whether one
     * was showing.
     */
    public static boolean finishShowing(boolean watchedThrough) {
        ATRewardVideoAd ad = showing;
        showing = null;
        if (ad == null) {
            return false;
        }
        ATAdInfo info = ad.shownAd;
        ad.shownAd = null;
        ATRewardVideoExListener l = ad.listener;
        if (l != null) {
            if (watchedThrough) {
                l.onRewardedVideoAdPlayEnd(info);
                l.onReward(info);
            }
            l.onRewardedVideoAdClosed(info);
        }
        return true;
    }
}
