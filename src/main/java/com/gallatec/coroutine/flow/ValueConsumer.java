/*
 * Callback that receives a single value of type T.
 */
package com.gallatec.coroutine.flow;

public interface ValueConsumer<T> {
    void accept(T t);
}
