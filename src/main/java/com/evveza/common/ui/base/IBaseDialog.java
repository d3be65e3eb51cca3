package com.evveza.common.ui.base;

/**
 * A dialog that closes with a result of type T.
 *
 * @param <T> the result type
 */
public interface IBaseDialog<T> {

    void setOnDismissListener(OnDismissListener<T> listener);

    /**
     * The result set so far, or null.
     */
    T getResult();
}
