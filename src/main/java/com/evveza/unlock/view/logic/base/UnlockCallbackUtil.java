package com.evveza.unlock.view.logic.base;

/**
 * Static helpers that take the listener to notify; the class keeps no state.
 */
public final class UnlockCallbackUtil {

    public static void notifyCancel(UnlockActionListener listener) {
    }

    public static void notifyWatchAd(UnlockActionListener listener, boolean full, int idx) {
    }

    public static void notifyBuyClick(UnlockActionListener listener, boolean confirm) {
    }

    public static void notifyRecharge(UnlockActionListener listener) {
    }
}
