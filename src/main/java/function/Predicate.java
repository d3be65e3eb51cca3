package function;

import annotations.NonNull;

/**
 * A functional interface that has one parameter and returns a boolean value.
 *
 */
public interface Predicate<T> {
    /**
     * The argument is annotated non-null; checked exceptions propagate from test.
     */
    boolean test(@NonNull T t) throws Exception;
}
