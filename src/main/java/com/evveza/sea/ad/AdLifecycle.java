package com.evveza.sea.ad;

/**
 * AdLifecycle is the facade under the name the read-time controller uses: it is {@link AdSdk} (same state, same static methods and the same
 * {@code DebugConfig}).
 */
public class AdLifecycle extends AdSdk {
}
