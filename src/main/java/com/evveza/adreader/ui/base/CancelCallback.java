/*
 * Callback with one no-argument method that is invoked on cancellation.
 */
package com.evveza.adreader.ui.base;

public interface CancelCallback {
    void onCancel();
}
