// Stand-in for Pangle's PAGAppOpenAd (com.bytedance.sdk.openadsdk.api.open, Pangle SDK): every load answers "no fill".
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class PAGAppOpenAd {
    /** Pangle's "no ad" code. */
    private static final int NO_FILL = 20001;

    /** The listener hears "no fill" on the main thread. */
    public static void loadAd(String placementId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "No ad fill."));
    }

    public abstract void setAdInteractionListener(PAGAppOpenAdInteractionListener listener);

    public abstract void show(Activity activity);
}
