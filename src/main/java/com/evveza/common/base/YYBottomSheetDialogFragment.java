package com.evveza.common.base;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet with a safe close (dismissDialog), a safe show and a way to colour the strip behind
 * the navigation bar.
 */
public class YYBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Closes the sheet unless the host activity is gone or finishing. State loss is allowed, so this
     * is safe after onSaveInstanceState.
     */
    public void dismissDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing() && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Gives the dialog window a background whose last 20px (behind the navigation bar) is painted
     * in color, above a transparent layer.
     */
    public void setWhiteNavigationBar(@NonNull Dialog dialog, int color) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            GradientDrawable dimDrawable = new GradientDrawable();
            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(color);
            Drawable[] layers = {dimDrawable, navigationBarDrawable};
            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels - 20);
            window.setBackgroundDrawable(windowBackground);
        } catch (Exception | NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the sheet; a show refused after the state was saved is dropped instead of thrown.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
