package function;

import annotations.NonNull;

/**
 * A functional interface that has two parameters and returns a boolean value.
 */
public interface BiPredicate<T1, T2> {
    /**
     * Both arguments are annotated non-null; checked exceptions propagate to the caller.
     */
    boolean test(@NonNull T1 t1, @NonNull T2 t2) throws Exception;
}
