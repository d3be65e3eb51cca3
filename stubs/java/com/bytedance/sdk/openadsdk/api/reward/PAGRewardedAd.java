// Stand-in for Pangle's PAGRewardedAd (com.bytedance.sdk.openadsdk.api.reward, Pangle SDK): every load answers "no fill".
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class PAGRewardedAd {
    /** Pangle's "no ad" code. */
    private static final int NO_FILL = 20001;

    /** The listener hears "no fill" on the main thread. */
    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "No ad fill."));
    }

    public abstract void setAdInteractionListener(PAGRewardedAdInteractionListener listener);

    public abstract void show(Activity activity);
}
