package com.evveza.purchase.funcs;

import java.io.Serializable;

/**
 * Wrapper for a function that has one param and no returns.
 * @param <T> The type of the parameter.
 */
public interface Function1<T> extends Serializable {
    /**
     * Runs the function.
     */
    void call(T v);
}
