package com.evveza.sea.ad;

import app.config.AdSettings2;

/**
 * Hears the ad settings once the server has sent them and they have been applied.
 */
public interface AdCallback {
    void onResult(AdSettings2 settings);
}
