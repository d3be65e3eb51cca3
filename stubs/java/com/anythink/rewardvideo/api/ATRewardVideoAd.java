// Stand-in for TopOn's ATRewardVideoAd (com.anythink.rewardvideo.api, TopOn/AnyThink SDK): every load answers "no fill", nothing is ever ready to show.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATAppDownloadListener;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private ATRewardVideoExListener listener;
    private boolean loading;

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

    /** The listener hears "no fill" on the main thread. */
    public void load() {
        loading = true;
        mainHandler.post(() -> {
            loading = false;
            ATRewardVideoExListener l = listener;
            if (l != null) {
                l.onRewardedVideoAdFailed(new AdError("4001", "Return Ad is empty.", "", ""));
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, false, null);
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show(Activity activity) {
    }
}
