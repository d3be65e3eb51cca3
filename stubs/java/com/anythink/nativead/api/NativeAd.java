// Stand-in for TopOn's NativeAd (com.anythink.nativead.api, TopOn/AnyThink SDK); the stand-in ATNative never yields one.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final ATAdInfo adInfo;
    private final ATNativeMaterial material;
    private ATNativeEventListener eventListener;

    private NativeAd(ATAdInfo adInfo, ATNativeMaterial material) {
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

    public void prepare(ATNativeAdView container, ATNativePrepareInfo prepareInfo) {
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
