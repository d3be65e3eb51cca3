package com.evveza.sea.ad;

/**
 * AdSdkConfig is the facade under the name the ad log manager uses: it is {@link AdSdk} (same state, same static methods and the same
 * {@code DebugConfig}).
 */
public class AdSdkConfig extends AdSdk {
}
