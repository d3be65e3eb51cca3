/*
 * Callback that delivers a value together with an extra int.
 */
package com.evveza.adreader.util;

public interface ValueCallback2<T> {
    void onResult(T value, int extra);
}
