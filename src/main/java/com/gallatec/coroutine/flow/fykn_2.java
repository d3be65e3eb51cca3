package com.gallatec.coroutine.flow;

/**
 * A value consumer written as a step: fy0a receives each value.
 */
public interface fykn_2<T> extends ValueConsumer<T> {
    void fy0a(T value);

    @Override
    default void accept(T t) {
        fy0a(t);
    }
}
