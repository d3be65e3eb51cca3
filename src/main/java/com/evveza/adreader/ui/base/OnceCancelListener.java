/*
 * Wraps a cancel listener so that it fires at most once. After the first onCancel the reference is
 * cleared, and later calls do nothing. A null listener makes every call a no-op.
 */
package com.evveza.adreader.ui.base;

import android.content.DialogInterface;

public class OnceCancelListener implements DialogInterface.OnCancelListener {

    private DialogInterface.OnCancelListener listener;

    public OnceCancelListener(DialogInterface.OnCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancel(dialog);
        }
        listener = null;
    }
}
