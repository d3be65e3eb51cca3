package com.gallatec.coroutine.handler;

/**
 * Handle of posted work that can be cancelled (stop).
 */
public interface Job {
    /**
     * Cancels the work: it is removed from its queue and a repeating job does not run again.
     */
    void stop();
}
