package com.evveza.common.http.base;

/**
 * Typed listener: onSuccess gets the envelope's data as T when code is 0; any other code or a
 * transport error goes to onFailure (code -1 for transport errors).
 */
public interface NewApiListener<T> {
    void onSuccess(T data);

    void onFailure(int code, String msg);
}
