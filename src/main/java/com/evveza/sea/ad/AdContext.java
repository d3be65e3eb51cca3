package com.evveza.sea.ad;

/**
 * AdContext is the facade under the name the reward tips use: it is {@link AdSdk} (same state, same static methods and the same
 * {@code DebugConfig}).
 */
public class AdContext extends AdSdk {
}
