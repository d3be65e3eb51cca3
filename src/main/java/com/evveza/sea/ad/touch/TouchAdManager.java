package com.evveza.sea.ad.touch;

/**
 * {@link TouchManager} under the name the reader use; {@link #getInstance()} gives the one shared
 * object.
 */
public class TouchAdManager extends TouchConfig {
    TouchAdManager() {
    }

    public static TouchAdManager getInstance() {
        return INSTANCE;
    }
}
