package com.evveza.sea.api;

import platform.AdPlatform;

/**
 * Plain holder for the SDK-wide settings passed to AdSdk.init. All fields are public and can be
 * changed after building.
 */
public class AdConfig {
    public String codeId;
    public String title;
    public AdPlatform platform;
    public boolean enabled;
    public boolean muted;
    public String extra;
    /** Whether the API ad layer writes its debug logs (filtered ads and the like). */
    public boolean logEnabled;
    /**
     * Device values the app supplies itself; DeviceInfo asks it first and reads the device when
     * it answers empty. The default supplies nothing.
     */
    public DeviceProvider deviceProvider = new DeviceProvider() {
    };

    /** Source of device values for the ad requests; an empty answer means "read it from the device". */
    public interface DeviceProvider {
        default String getAndroidId() {
            return "";
        }

        default String getBootId() {
            return "";
        }

        default String getImei() {
            return "";
        }

        default String getIp() {
            return "";
        }

        default String getOperator() {
            return "";
        }

        default String getMacAddress() {
            return "";
        }

        default String getFallbackId() {
            return "";
        }

        default String getUserAgent() {
            return "";
        }

        default String getDataDirAtime() {
            return "";
        }
    }

    public static class Builder {
        public String codeId;
        public String title;
        public boolean enabled;
        public AdPlatform platform;
        public boolean muted;
        public String extra;

        /**
         * Copies fields as set, with no validation. Unset ones stay null or false, so enabled is
         * false unless withEnabled(true) was called.
         */
        public AdConfig build() {
            AdConfig config = new AdConfig();
            config.enabled = enabled;
            config.title = title;
            config.codeId = codeId;
            config.muted = muted;
            config.platform = platform;
            config.extra = extra;
            return config;
        }

        public Builder withCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withPlatform(AdPlatform platform) {
            this.platform = platform;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder withMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder withExtra(String extra) {
            this.extra = extra;
            return this;
        }
    }
}
