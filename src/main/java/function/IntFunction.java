/*
 * Declares a function from a primitive int index to a NonNull result that may throw Exception.
 */
package function;

import annotations.NonNull;

public interface IntFunction<T> {

    @NonNull
    T apply(int index) throws Exception;
}
