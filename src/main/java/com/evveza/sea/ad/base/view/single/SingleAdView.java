package com.evveza.sea.ad.base.view.single;

import android.view.View;
import android.view.ViewGroup;

import com.evveza.sea.ad.base.response.base.AdListener;

/**
 * A rendered single ad: holds the ad's view, places it into the host's container and keeps the
 * listener that the ad's events are reported to.
 */
public abstract class SingleAdView<T> {
    /** The rendered view of the ad; set by the subclass that inflates it. */
    protected View adView;
    protected ViewGroup container;
    protected AdListener adListener;
    /** Position (slot index) and offset the ad is shown at. */
    protected int showPosition;
    protected int showOffset;

    public View getView() {
        return adView;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /** Places the ad's view into container, replacing what the container showed before. */
    public void setContainer(ViewGroup container) {
        this.container = container;
        if (container == null) {
            return;
        }
        container.removeAllViews();
        renderTo(container);
    }

    /** Adds the ad's view to container (detaching it from any previous parent first). */
    public void renderTo(ViewGroup container) {
        this.container = container;
        if (container == null || adView == null) {
            return;
        }
        if (adView.getParent() instanceof ViewGroup && adView.getParent() != container) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        if (adView.getParent() == null) {
            container.addView(adView);
        }
    }

    /** Records where the ad is shown (slot position and offset). */
    public void showAt(int position, int offset) {
        this.showPosition = position;
        this.showOffset = offset;
    }

    /** Binds the listener that receives the ad's show, click and close events. */
    public void bindAdData(AdListener listener) {
        this.adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }
}
