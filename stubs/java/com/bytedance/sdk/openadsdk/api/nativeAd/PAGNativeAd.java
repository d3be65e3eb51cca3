// Stand-in for Pangle's PAGNativeAd (com.bytedance.sdk.openadsdk.api.nativeAd, Pangle SDK): every load answers "no fill".
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class PAGNativeAd {
    /** Pangle's "no ad" code. */
    private static final int NO_FILL = 20001;

    /** The listener hears "no fill" on the main thread. */
    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "No ad fill."));
    }

    public abstract PAGNativeAdData getNativeAdData();

    public abstract void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                                    List<View> creativeViews, View dislikeView,
                                                    PAGNativeAdInteractionListener listener);

    /** Bidding result: this ad won at the given price. */
    public abstract void win(Double price);

    /** Bidding result: this ad lost at the given price, with the reason and the winner. */
    public abstract void loss(Double price, String reason, String winBidder);
}
