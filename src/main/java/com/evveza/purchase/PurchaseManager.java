package com.evveza.purchase;

/**
 * Shows the pay module's messages to the user through the host the app injected
 * (PayManager.setHost); without a host they are dropped.
 */
public class PurchaseManager {
    public static final PurchaseManager instance = new PurchaseManager();

    private PurchaseManager() {
    }

    /** Shows message for duration (the host's toast duration, 0 = short). */
    public void report(String message, int duration) {
        PurchaseHost host = PayManager.host;
        if (host != null && message != null && !message.isEmpty()) {
            host.showMessage(message, duration);
        }
    }
}
