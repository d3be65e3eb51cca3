package com.evveza.common.ui.base;

/**
 * Told when a BaseDialogFragment closes, with the result it closed with (null when none was set).
 *
 * @param <T> the dialog's result type
 */
public interface OnDismissListener<T> {

    void onDismiss(T result);
}
