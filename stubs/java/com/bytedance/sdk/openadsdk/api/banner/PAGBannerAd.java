// Stand-in for Pangle's PAGBannerAd (com.bytedance.sdk.openadsdk.api.banner, Pangle SDK): every load answers "no fill".
package com.bytedance.sdk.openadsdk.api.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class PAGBannerAd {
    /** Pangle's "no ad" code. */
    private static final int NO_FILL = 20001;

    /** The listener hears "no fill" on the main thread. */
    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "No ad fill."));
    }

    public abstract void setAdInteractionListener(PAGBannerAdInteractionListener listener);

    public abstract View getBannerView();

    public abstract void destroy();
}
