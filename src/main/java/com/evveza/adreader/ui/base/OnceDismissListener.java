/*
 * Wraps a dismiss listener so that it fires at most once. After the first onDismiss the reference
 * is cleared, and later calls do nothing. A null listener makes every call a no-op.
 */
package com.evveza.adreader.ui.base;

import android.content.DialogInterface;

public class OnceDismissListener implements DialogInterface.OnDismissListener {

    private DialogInterface.OnDismissListener listener;

    public OnceDismissListener(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss(dialog);
        }
        listener = null;
    }
}
