package com.evveza.common.ui.mvp;

/**
 * Data side of a YLPresenter. The presenter creates it (no-argument constructor) and sets itself
 * into presenter before its own initIntentData runs.
 *
 * @param <P> the presenter that owns this model
 */
public class YLModel<P> {

    public P presenter;

    void attach(P presenter) {
        this.presenter = presenter;
    }

    /**
     * Called when the presenter is destroyed; release requests and listeners here.
     */
    protected void onDestroy() {
    }
}
