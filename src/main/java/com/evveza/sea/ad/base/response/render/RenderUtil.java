/*
 * Static helper that NativeObj.registerContainer passes each native ad and its container to.
 */
package com.evveza.sea.ad.base.response.render;

import android.view.ViewGroup;

public final class RenderUtil {

    public static void attachContainer(NativeAd nativeAd, ViewGroup container) {
    }
}
