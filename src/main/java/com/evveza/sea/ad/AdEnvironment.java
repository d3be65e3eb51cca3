package com.evveza.sea.ad;

/**
 * AdEnvironment is the facade under the name the privacy dialog uses: it is {@link AdSdk} (same state, same static methods and the same
 * {@code DebugConfig}).
 */
public class AdEnvironment extends AdSdk {
}
