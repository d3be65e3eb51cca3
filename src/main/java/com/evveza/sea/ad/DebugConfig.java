package com.evveza.sea.ad;

/**
 * Debug switches of the ad layer. {@link #debugEnabled} turns on the debug logs; it is set from the
 * request config at init and read under many names ({@code AdSdk.DebugConfig},
 * {@code DebugConfig.Flags}, {@code DebugConfig.instance}...). The other switches belong to the ad
 * debug screen and are all off by default.
 */
public class DebugConfig {
    public static volatile boolean debugEnabled;
    /** Same meaning as debugEnabled; kept in step with it at init. */
    public static volatile boolean enabled;

    public static final DebugConfig instance = new DebugConfig();

    static volatile boolean configFlag;
    static volatile boolean adTestMode;
    static volatile boolean fullScreenEnabled;
    static volatile boolean mockClick;

    /** {@code DebugConfig.Flags.debugEnabled} reads the same flag. */
    public static class Flags extends DebugConfig {
    }

    public static boolean getConfigFlag() {
        return configFlag;
    }

    public static void setConfigFlag(boolean value) {
        configFlag = value;
    }

    public static boolean isAdTestMode() {
        return adTestMode;
    }

    public static void setAdTestMode(boolean value) {
        adTestMode = value;
    }

    public static boolean isFullScreenEnabled() {
        return fullScreenEnabled;
    }

    public static void setFullScreenEnabled(boolean value) {
        fullScreenEnabled = value;
    }

    public static boolean isMockClick() {
        return mockClick;
    }

    public static void setMockClick(boolean value) {
        mockClick = value;
    }
}
