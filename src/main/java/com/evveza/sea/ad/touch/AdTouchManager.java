package com.evveza.sea.ad.touch;

/**
 * {@link TouchManager} under the name the debug screen use; {@link #getInstance()} gives the one shared
 * object.
 */
public class AdTouchManager extends TouchAdManager {
    AdTouchManager() {
    }

    public static AdTouchManager getInstance() {
        return INSTANCE;
    }
}
