package adlistener;

import android.view.ViewGroup;

/**
 * Callback of a floating ad: where to put the ad ({@link #getContainer()}), and the floating ad's
 * events besides the {@link app.ads.listener.AdCallback} ones. When there is no ad the handler
 * reports {@code onError}.
 */
public interface FloatingAdListener extends app.ads.listener.AdCallback {
    /** The view group the floating ad goes into. */
    ViewGroup getContainer();

    /** The ad has started showing. */
    default void onAdStart() {
        onAdShown();
    }

    default void onAdShown() {
    }

    default void onAdLoaded(admodel.AdItem ad) {
    }

    default void onAdClick() {
    }

    default void onAdEmpty() {
    }

    default void onAdClose() {
    }

    /** The reward of the floating ad was earned. */
    default void onReward() {
    }
}
