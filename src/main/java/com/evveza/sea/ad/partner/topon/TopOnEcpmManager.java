package com.evveza.sea.ad.partner.topon;

/**
 * {@link TopOnEcpmCalculator} under the name the TopOn template loaders use; {@link #getInstance()}
 * gives the one shared calculator.
 */
public final class TopOnEcpmManager {
    private TopOnEcpmManager() {
    }

    public static TopOnEcpmCalculator getInstance() {
        return TopOnEcpmCalculator.getInstance();
    }
}
