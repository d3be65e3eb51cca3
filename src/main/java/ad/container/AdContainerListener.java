package ad.container;

import android.view.ViewGroup;

import app.ads.listener.AdCallback;

/**
 * Adds close handling and a host container to AdCallback.
 */
public interface AdContainerListener extends AdCallback {
    public void onAdClose();

    ViewGroup getAdContainer();
}
