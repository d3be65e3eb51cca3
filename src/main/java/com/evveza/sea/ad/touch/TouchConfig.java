package com.evveza.sea.ad.touch;

/**
 * {@link TouchManager} under the name the CPC and full-screen checks use; {@link #getInstance()} gives the one shared
 * object.
 */
public class TouchConfig extends TouchManager {
    TouchConfig() {
    }

    public static TouchConfig getInstance() {
        return INSTANCE;
    }
}
