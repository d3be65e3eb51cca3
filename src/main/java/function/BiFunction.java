/*
 * Declares a two-argument function with NonNull arguments and result that may throw Exception.
 */
package function;

import annotations.NonNull;

public interface BiFunction<T1, T2, R> {
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2) throws Exception;
}
