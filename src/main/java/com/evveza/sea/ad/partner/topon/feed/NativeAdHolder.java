/*
 * Lets a rendered ad item hand back the TopOn SDK NativeAd it wraps.
 */
package com.evveza.sea.ad.partner.topon.feed;

import com.anythink.nativead.api.NativeAd;
import com.evveza.sea.ad.base.response.render.RenderAdItem;

public interface NativeAdHolder extends RenderAdItem {
    NativeAd getNativeAd();
}
