// Stand-in for TopOn's NativeAd (com.anythink.nativead.api, TopOn/AnyThink SDK): the ad the stand-in
// ATNative hands out after a load; once the app prepares its views for it, the event listener hears
// onAdImpressed.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final ATAdInfo adInfo;
    private final ATNativeMaterial material;
    private ATNativeEventListener eventListener;
    private boolean impressed;

    NativeAd(ATAdInfo adInfo, ATNativeMaterial material) {
        this.adInfo = adInfo;
        this.material = material;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    /** Puts the app's self-rendered view into the ad container. */
    public void renderAdContainer(ATNativeAdView container, View selfRenderView) {
        if (container == null || selfRenderView == null) {
            return;
        }
        if (selfRenderView.getParent() != container) {
            container.removeAllViews();
            if (selfRenderView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) selfRenderView.getParent()).removeView(selfRenderView);
            }
            container.addView(selfRenderView);
        }
    }

    /** Binds the prepared views: the first time, the event listener hears onAdImpressed on the main thread. */
    public void prepare(ATNativeAdView container, ATNativePrepareInfo prepareInfo) {
        if (impressed) {
            return;
        }
        impressed = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            ATNativeEventListener l = eventListener;
            if (l != null) {
                l.onAdImpressed(container, adInfo);
            }
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** Spelled as in the SDK. */
    public void destory() {
        eventListener = null;
    }
}
