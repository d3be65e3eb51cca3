package com.evveza.sea.ad;

/**
 * AdEngine is the facade under the name the splash task uses to hand over the server's ad settings: it is {@link AdSdk} (same state, same static methods and the same
 * {@code DebugConfig}).
 */
public class AdEngine extends AdSdk {
}
