package com.gallatec.coroutine.flow;

/**
 * Turns each value of a flow into a value of another type (BaseFlow.map).
 */
public interface Mapper<T, F> {
    F apply(T value);
}
