package com.gallatec.coroutine.flow;

/**
 * Failure raised inside a flow; it reaches the flow's error consumer.
 */
public class CoroutineFlowException extends RuntimeException {
    public CoroutineFlowException(String message) {
        super(message);
    }

    public CoroutineFlowException(String message, Throwable cause) {
        super(message, cause);
    }

    public CoroutineFlowException(Throwable cause) {
        super(cause);
    }
}
