package com.evveza.adreader.service.event;

/** A switch turned on or off (VIP exchange from the web page). */
public class EnabledEvent {
    private final boolean enabled;

    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
