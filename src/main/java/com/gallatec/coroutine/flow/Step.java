package com.gallatec.coroutine.flow;

/**
 * A value consumer written as a step: onNext receives each value.
 */
public interface Step<T> extends ValueConsumer<T> {
    void onNext(T value);

    @Override
    default void accept(T t) {
        onNext(t);
    }
}
