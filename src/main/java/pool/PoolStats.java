package pool;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counters of an ad pool's sorting: how many ads were compared and how many of them were missing.
 */
public class PoolStats {
    private final AtomicInteger checked = new AtomicInteger();
    private final AtomicInteger missing = new AtomicInteger();

    /** Counts one ad taking part in a comparison (a null one counts as missing). */
    public void checkAd(Object ad) {
        checked.incrementAndGet();
        if (ad == null) {
            missing.incrementAndGet();
        }
    }

    public int getCheckedCount() {
        return checked.get();
    }

    public int getMissingCount() {
        return missing.get();
    }

    public void reset() {
        checked.set(0);
        missing.set(0);
    }
}
