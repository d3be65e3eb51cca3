package core;

import com.evveza.sea.ad.base.response.base.AdCallback;

/**
 * Events of one shown ad that name the {@link AdCoreView} they happened on (click, exposure,
 * close, action), plus load errors and the end of rendering. The listener interfaces of the ad
 * kinds (template, insert, reward, splash, self-render) take these on; every method does nothing
 * by default.
 */
public interface AdCoreViewListener extends AdCallback {

    default void onAdClick(AdCoreView view) {
    }

    default void onAdError(int code, String message) {
    }

    default void onAdExposed(AdCoreView view) {
    }

    default void onAdClose(AdCoreView view) {
    }

    default void onAdRendered() {
    }

    /** A generic action on the ad (landing page, download...). */
    default void onAdAction(AdCoreView view) {
    }
}
