// Stand-in for Pangle's PAGNativeAd (com.bytedance.sdk.openadsdk.api.nativeAd, Pangle SDK): every load
// fills with an ad whose texts are plain placeholders (no images or media views); once the app
// registers its views for interaction, the listener hears onAdShowed.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class PAGNativeAd {

    /** Fills every request: the listener hears the loaded ad on the main thread. */
    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new Filled()));
    }

    /** A filled ad: placeholder texts; one onAdShowed, when its views are first registered. */
    private static final class Filled extends PAGNativeAd {
        private final PAGNativeAdData data = new PAGNativeAdData() {
            @Override
            public String getTitle() {
                return "Ad";
            }

            @Override
            public String getDescription() {
                return "Ad";
            }

            @Override
            public String getButtonText() {
                return "Open";
            }

            @Override
            public PAGImageItem getIcon() {
                return null;
            }

            @Override
            public View getMediaView() {
                return null;
            }

            @Override
            public View getAdLogoView() {
                return null;
            }
        };
        private boolean shown;

        @Override
        public PAGNativeAdData getNativeAdData() {
            return data;
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                               List<View> creativeViews, View dislikeView,
                                               PAGNativeAdInteractionListener listener) {
            if (shown || listener == null) {
                return;
            }
            shown = true;
            new Handler(Looper.getMainLooper()).post(listener::onAdShowed);
        }

        @Override
        public void win(Double price) {
        }

        @Override
        public void loss(Double price, String reason, String winBidder) {
        }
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
