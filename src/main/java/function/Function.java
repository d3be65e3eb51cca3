/*
 * Declares a one-argument function with a NonNull argument that may throw Exception.
 */
package function;

import annotations.NonNull;

/**
 * 一个参数、一个返回值
 */
public interface Function<T, R> {
    R apply(@NonNull T t) throws Exception;
}
