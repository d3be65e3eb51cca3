/*
 * Callback that receives a value of type T when a dismissal happens.
 */
package com.evveza.adreader.ui.base;

public interface DismissCallback<T> {
    void onDismissWithData(T data);
}
