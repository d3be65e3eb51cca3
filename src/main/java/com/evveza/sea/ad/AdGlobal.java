package com.evveza.sea.ad;

/**
 * AdGlobal is the facade under the name the page loader and app-open pool use: it is {@link AdSdk} (same state, same static methods and the same
 * {@code DebugConfig}).
 */
public class AdGlobal extends AdSdk {
}
