package com.evveza.adreader.service.event;

/** Ads were switched on or off for the reader. */
public class AdEnabledEvent {
    private final boolean enabled;

    public AdEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
