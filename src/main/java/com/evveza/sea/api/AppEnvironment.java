package com.evveza.sea.api;

import com.evveza.sea.ad.DebugConfig;

/** Build environment of the api ad layer. */
public final class AppEnvironment {
    private AppEnvironment() {
    }

    /** True when the ad layer runs in debug mode (then the partners use their debug urls). */
    public static boolean isDebug() {
        return DebugConfig.debugEnabled || com.evveza.sea.ad.AdConfig.INSTANCE.debug;
    }
}
