package com.evveza.sea.ad;

/**
 * AdActivityManager is the facade under the name the unlock template uses: it is {@link AdSdk} (same state, same static methods and the same
 * {@code DebugConfig}).
 */
public class AdActivityManager extends AdSdk {
}
