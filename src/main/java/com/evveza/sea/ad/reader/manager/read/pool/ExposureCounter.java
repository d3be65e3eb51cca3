package com.evveza.sea.ad.reader.manager.read.pool;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the reading pool's exposures since the last splash-type and the last mixture
 * (interstitial) ad was used, so the pool knows when one may be mixed in again.
 */
public final class ExposureCounter {
    private static final ExposureCounter INSTANCE = new ExposureCounter();

    private final AtomicInteger splashExposures = new AtomicInteger();
    private final AtomicInteger mixtureExposures = new AtomicInteger();

    private ExposureCounter() {
    }

    public static ExposureCounter getInstance() {
        return INSTANCE;
    }

    /** One ad of the pool was exposed. */
    public void onExposed() {
        splashExposures.incrementAndGet();
        mixtureExposures.incrementAndGet();
    }

    public int getSplashExposureCount() {
        return splashExposures.get();
    }

    public int getMixtureExposureCount() {
        return mixtureExposures.get();
    }

    /** A splash ad was mixed in: its count starts again. */
    public void resetSplash() {
        splashExposures.set(0);
    }

    /** An interstitial was mixed in: its count starts again. */
    public void resetMixture() {
        mixtureExposures.set(0);
    }
}
