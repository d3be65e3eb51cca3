package com.evveza.sea.ad;

/**
 * The config the app gives {@link AdSdk#init}: whether ads are enabled and whether the ad layer
 * logs for debugging. Built with {@link Builder}; everything is off unless set.
 */
public class AdRequestConfig {
    public final boolean enabled;
    public final boolean debugEnabled;
    /** Same value as debugEnabled. */
    public final boolean isDebugEnabled;

    AdRequestConfig(Builder builder) {
        this.enabled = builder.enabled;
        this.debugEnabled = builder.debugEnabled;
        this.isDebugEnabled = builder.debugEnabled;
    }

    public static class Builder {
        boolean enabled;
        boolean debugEnabled;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public AdRequestConfig build() {
            return new AdRequestConfig(this);
        }
    }
}
