package com.evveza.sea.ad;

/**
 * The config the app gives {@link AdSdk#init}: whether the ad layer runs in debug mode (debug logs,
 * test switches). {@code setEnabled} switches that debug mode; it is off unless set.
 */
public class AdRequestConfig {
    public final boolean debugEnabled;
    /** Same value as debugEnabled. */
    public final boolean isDebugEnabled;

    AdRequestConfig(Builder builder) {
        this.debugEnabled = builder.debugEnabled;
        this.isDebugEnabled = builder.debugEnabled;
    }

    public static class Builder {
        boolean debugEnabled;

        /** Switches the debug mode of the ad layer. */
        public Builder setEnabled(boolean enabled) {
            this.debugEnabled = enabled;
            return this;
        }

        public AdRequestConfig build() {
            return new AdRequestConfig(this);
        }
    }
}
