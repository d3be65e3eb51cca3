package com.evveza.sea.ad;

/**
 * AdEventReporter is the facade under the name the screen views use to report events: it is {@link AdSdk} (same state, same static methods and the same
 * {@code DebugConfig}).
 */
public class AdEventReporter extends AdSdk {
}
