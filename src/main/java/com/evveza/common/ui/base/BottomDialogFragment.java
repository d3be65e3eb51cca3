package com.evveza.common.ui.base;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * BaseDialogFragment that sits at the bottom of the screen, full width by default.
 *
 * @param <T> the result type
 */
public abstract class BottomDialogFragment<T> extends BaseDialogFragment<T> {

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
