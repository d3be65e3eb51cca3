package com.evveza.purchase.funcs;

import java.io.Serializable;

/**
 * Wrapper for a function that has no params and no returns.
 */
public interface Function extends Serializable {
    /**
     * Runs the function.
     */
    void call();
}
