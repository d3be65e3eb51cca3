/*
 * Static init entry point that takes a DailyRewardListener.
 */
package com.evveza.adreader.ui.read.daily;

public final class DailyRewardHelper {
    public static void init(DailyRewardListener listener) {
    }
}
