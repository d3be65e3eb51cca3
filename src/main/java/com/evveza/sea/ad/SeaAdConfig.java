package com.evveza.sea.ad;

/**
 * SeaAdConfig is the facade under the name the report signer uses: it is {@link AdSdk} (same state, same static methods and the same
 * {@code DebugConfig}).
 */
public class SeaAdConfig extends AdSdk {
}
