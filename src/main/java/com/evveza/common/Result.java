package com.evveza.common;

/**
 * One-shot callback delivering a result value.
 */
public interface Result<T> {
    void callBack(T result);
}
