package function;

import annotations.NonNull;

/**
 * A functional interface that has three parameters. and returns an instance own param
 *
 */
public interface Function3<T1, T2, T3, R> {
    /**
     * All three arguments and the result are annotated non-null.
     */
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3) throws Exception;
}
