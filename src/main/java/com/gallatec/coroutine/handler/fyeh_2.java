package com.gallatec.coroutine.handler;

/**
 * Handle of posted work that can be cancelled (fy0a).
 */
public interface fyeh_2 {
    /**
     * Cancels the work: it is removed from its queue and a repeating job does not run again.
     */
    void fy0a();
}
