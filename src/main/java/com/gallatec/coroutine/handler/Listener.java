package com.gallatec.coroutine.handler;

/**
 * Told by a Scheduler2 when it has run out of work.
 */
public interface Listener {
    void onIdle(Scheduler2 scheduler);
}
