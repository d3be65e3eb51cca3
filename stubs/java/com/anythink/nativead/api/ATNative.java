// Stand-in for TopOn's ATNative (com.anythink.nativead.api, TopOn/AnyThink SDK): every request fills:
// the listener hears onNativeAdLoaded and getNativeAd hands out the ad, whose texts are plain
// placeholders (no images or media views).
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.anythink.core.api.ATAdInfo;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class ATNative {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    /** The loaded ad not yet handed out, or null. */
    private NativeAd cached;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Fills: on the main thread the ad is cached and the listener hears onNativeAdLoaded. */
    public void makeAdRequest() {
        mainHandler.post(() -> {
            cached = new NativeAd(new ATAdInfo(0, 0, placementId, UUID.randomUUID().toString()), new Placeholder());
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        });
    }

    /** Hands out the cached ad once; null when nothing is cached. */
    public NativeAd getNativeAd() {
        NativeAd ad = cached;
        cached = null;
        return ad;
    }

    /** Assets of a filled ad: placeholder texts, no images or views. */
    private static final class Placeholder implements ATNativeMaterial {
        @Override
        public String getTitle() {
            return "Ad";
        }

        @Override
        public String getDescriptionText() {
            return "Ad";
        }

        @Override
        public String getCallToActionText() {
            return "Open";
        }

        @Override
        public String getIconImageUrl() {
            return "";
        }

        @Override
        public String getMainImageUrl() {
            return "";
        }

        @Override
        public List<String> getImageUrlList() {
            return Collections.emptyList();
        }

        @Override
        public int getMainImageWidth() {
            return 0;
        }

        @Override
        public int getMainImageHeight() {
            return 0;
        }

        @Override
        public String getAdChoiceIconUrl() {
            return "";
        }

        @Override
        public String getAdType() {
            return "";
        }

        @Override
        public int getNativeAdInteractionType() {
            return 0;
        }

        @Override
        public View getAdMediaView(Object... args) {
            return null;
        }

        @Override
        public View getAdIconView() {
            return null;
        }

        @Override
        public View getAdLogoView() {
            return null;
        }

        @Override
        public Bitmap getAdLogo() {
            return null;
        }
    }
}
