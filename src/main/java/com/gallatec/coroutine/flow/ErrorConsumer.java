package com.gallatec.coroutine.flow;

/**
 * Receives the failure of a flow.
 */
public interface ErrorConsumer<E extends Throwable> {
    void onError(E throwable);
}
