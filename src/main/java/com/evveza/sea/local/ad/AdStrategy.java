package com.evveza.sea.local.ad;

import android.app.Activity;

import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.request.AdRequest2;

/**
 * Config is the value AdContainer hands back to show() and onShow().
 */
public interface AdStrategy<Config> {

    boolean canShow();

    int getLayout();

    AdRequest2 buildRequest(AdTask adTask);

    void onShow(Config config);

    void show(Activity activity, Config config);

    /** Clears the pending-show state, so the next canShow decides afresh. */
    default void reset() {
    }

    /** Releases the strategy; a local ad holds nothing beyond its pending state. */
    default void destroy() {
        reset();
    }

    AdContainer<Config> createContainer(int sequence);

}
