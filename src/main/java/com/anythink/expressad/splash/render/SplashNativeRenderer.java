/*
 * Builds a native splash view for a splash container and reports the result through a render
 * callback: the new view goes to onViewRendered, and a fixed message goes to onRenderFailed if
 * anything throws. One method takes the context from the container; the other is given the context
 * and accepts a null callback.
 */
package com.anythink.expressad.splash.render;

import android.content.Context;

import com.anythink.core.common.manager.TeenagerUtil;
import com.anythink.expressad.splash.config.SplashAdConfig;
import com.anythink.expressad.splash.callback.SplashRenderCallback;
import com.anythink.expressad.splash.view.ATSplashNativeView;
import com.anythink.expressad.splash.view.ATSplashView;

public class SplashNativeRenderer {
    public static void renderSplash(ATSplashView container, com.anythink.expressad.splash.config.SplashAdConfig config, com.anythink.expressad.splash.callback.SplashRenderCallback callback) {
        Context context = container.getContext();
        // Fall back to the SDK-wide context when the container has none
        if (context == null) context = TeenagerUtil.getInstance().getContext();
        // Throwable is caught here, so an error thrown inside onViewRendered itself also ends in
        // onRenderFailed.
        try {
            callback.onViewRendered(new ATSplashNativeView(context, container, config));
        } catch (Throwable e) {
            callback.onRenderFailed("View render error.");
        }
    }

    private static void renderSplashInContext(Context context, ATSplashView container, com.anythink.expressad.splash.config.SplashAdConfig config, com.anythink.expressad.splash.callback.SplashRenderCallback callback) {
        try {
            ATSplashNativeView suiAtSplashNativeView = new ATSplashNativeView(context, container, config);
            // With a null callback the view is still built, but nothing is reported.
            if (callback != null) {
                callback.onViewRendered(suiAtSplashNativeView);
            }
        } catch (Throwable ex) {
            if (callback != null) {
                callback.onRenderFailed("View render error.");
            }
        }
    }
}
