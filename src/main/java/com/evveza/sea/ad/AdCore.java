package com.evveza.sea.ad;

/**
 * AdCore is the facade under the name the reader managers use: it is {@link AdSdk} (same state, same static methods and the same
 * {@code DebugConfig}).
 */
public class AdCore extends AdSdk {
}
