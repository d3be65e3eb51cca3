package com.evveza.common.ui.manager.dialog;

import com.evveza.common.ui.base.IBaseDialog;

/**
 * Told when a DialogJob has shown its dialog, with the dialog instance.
 *
 * @param <T> the dialog's result type
 */
public interface OnSuccessListener<T> {

    void onSuccess(IBaseDialog<T> dialog);
}
