package ad.container;

import android.view.ViewGroup;

import app.ads.listener.AdCallback;

/**
 * Adds close handling and a host container to AdCallback.
 */
public interface AdContainerListener extends AdCallback {
    public void onAdClose();

    ViewGroup getAdContainer();

    /** A click on the shown ad. */
    default void onAdClick(ad.core.AdInfo ad) {
    }

    /** A new round of ads is about to be shown. */
    default void reset() {
    }
}
