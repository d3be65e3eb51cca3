package app.rx;

import io.reactivex.FlowableSubscriber;

/**
 * Receiver that reports whether a delivered value was accepted.
 * @param <T> the value type
 */
public interface PredicateQueue<T> extends FlowableSubscriber<T> {

    /**
     * A false result means the value was rejected; callers must handle that case.
     */
    boolean accepts(T value);
}
