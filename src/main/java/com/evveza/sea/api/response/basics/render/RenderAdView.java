package com.evveza.sea.api.response.basics.render;

import com.evveza.sea.api.nativeAd.ApiNativeAd;
import com.evveza.sea.api.nativeAd.NativeAd2;

/**
 * A rendered own-API ad whose wrapped ad is an {@link ApiNativeAd} ({@link #adsObject}).
 *
 * @param <T> the listener type
 */
public abstract class RenderAdView<T> extends RenderAd<T> {
    public ApiNativeAd adsObject;

    @Override
    public void bindAd(NativeAd2 ad) {
        super.bindAd(ad);
        adsObject = ad instanceof ApiNativeAd ? (ApiNativeAd) ad : null;
    }
}
