package com.gallatec.coroutine.flow;

/**
 * A running flow of values of type T, seen from the side that may stop it.
 */
public interface CancellableFlow<T> {
    /**
     * Stops the flow: queued or repeating work does not run again and no more values are delivered.
     */
    void cancel();

    boolean isCancel();
}
