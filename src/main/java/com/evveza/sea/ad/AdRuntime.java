package com.evveza.sea.ad;

/**
 * AdRuntime is the facade under the name the feed loader uses: it is {@link AdSdk} (same state, same static methods and the same
 * {@code DebugConfig}).
 */
public class AdRuntime extends AdSdk {
}
