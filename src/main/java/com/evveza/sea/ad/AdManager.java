package com.evveza.sea.ad;

/**
 * AdManager is the ad layer's facade under the name its managers and reader screens use: it is {@link AdSdk} (same state, same static methods and the same
 * {@code DebugConfig}).
 */
public class AdManager extends AdSdk {
}
