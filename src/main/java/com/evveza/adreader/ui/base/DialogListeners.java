/*
 * Fluent setup of a cancel callback and a typed dismiss callback; both setters return
 * DialogListeners, so calls can be chained.
 */
package com.evveza.adreader.ui.base;

public interface DialogListeners<T> {
    DialogListeners<T> setOnCancelListener(CancelCallback cancelCallback);
    DialogListeners<T> setOnDismissListener(DismissCallback<T> dismissCallback);
    CancelCallback getOnCancelListener();
}
