package app.ads.listener;

import android.view.ViewGroup;

/**
 * Callback of an ad shown inside a view of the host: where the ad goes, and its close, besides
 * the {@link AdCallback} events.
 */
public interface ViewAdListener extends AdCallback {
    ViewGroup getContainer();

    default void onAdClose() {
    }
}
