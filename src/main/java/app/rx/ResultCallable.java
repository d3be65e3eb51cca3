package app.rx;

import java.util.concurrent.Callable;

/**
 * A Callable whose call() throws no checked exception.
 * @param <T> the value type
 */
public interface ResultCallable<T> extends Callable<T> {
    /**
     * Narrowing the throws clause lets callers invoke call() without catching Exception.
     */
    @Override
    T call();
}
