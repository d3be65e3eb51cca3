// Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms:play-services-ads): every native load
// fills: the native-ad listener gets a NativeAd with plain placeholder texts, and the AdListener hears
// its impression once a NativeAdView shows it, its click (and the ad opening) when that view is tapped.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener adListener;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private volatile boolean loading;

    private AdLoader(Builder builder) {
        this.adListener = builder.adListener;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Fills: the native-ad listener hears the loaded ad on the main thread. */
    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (nativeAdLoadedListener != null) {
                nativeAdLoadedListener.onNativeAdLoaded(new Filled(adListener));
            }
        });
    }

    /** A filled native ad: placeholder texts, no images or media; one impression, when first placed in a view. */
    private static final class Filled extends NativeAd {
        private AdListener adListener;
        private boolean impressed;

        Filled(AdListener adListener) {
            this.adListener = adListener;
        }

        @Override
        public String getHeadline() {
            return "Ad";
        }

        @Override
        public String getBody() {
            return "Ad";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public Image getIcon() {
            return null;
        }

        @Override
        public MediaContent getMediaContent() {
            return null;
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return null;
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
        }

        @Override
        public void destroy() {
            adListener = null;
        }

        @Override
        protected void onPlacedInView() {
            if (impressed || adListener == null) {
                return;
            }
            impressed = true;
            adListener.onAdImpression();
        }

        @Override
        protected void onClickedInView() {
            if (adListener != null) {
                adListener.onAdClicked();
                adListener.onAdOpened();
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private NativeAdOptions nativeAdOptions;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
