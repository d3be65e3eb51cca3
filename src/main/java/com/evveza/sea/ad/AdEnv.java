package com.evveza.sea.ad;

/**
 * AdEnv is {@link AdSdk} under the name the KV store and the read-open pool use.
 * {@code AdEnv.Debug.debugEnabled} is the same flag as {@code AdSdk.DebugConfig.debugEnabled}.
 */
public class AdEnv extends AdSdk {
    public static class Debug extends com.evveza.sea.ad.DebugConfig {
    }
}
