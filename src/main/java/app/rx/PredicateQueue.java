package app.rx;

import io.reactivex.fylo_2;

/**
 * Receiver that reports whether a delivered value was accepted.
 * @param <T> the value type
 */
public interface PredicateQueue<T> extends fylo_2<T> {

    /**
     * A false result means the value was rejected; callers must handle that case.
     */
    boolean accepts(T value);
}
