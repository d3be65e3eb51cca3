/*
 * A bottom-sheet dialog base, used as the type of the ad popups, that guards showing and
 * dismissing. show swallows any exception from the fragment transaction. dismissDialog dismisses
 * with state loss allowed, but only while the host activity exists and is not finishing.
 * setWhiteNavigationBar paints a strip of the given color along the bottom of the dialog window.
 */
package com.evveza.sea.api.ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ApiBottomSheetFragment extends BottomSheetDialogFragment {

    public void dismissDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setWhiteNavigationBar(@NonNull Dialog dialog, int color) {
        Window window = dialog.getWindow();
        if (window != null) {
            try {
                DisplayMetrics metrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                GradientDrawable dimDrawable = new GradientDrawable();
                GradientDrawable navigationBarDrawable = new GradientDrawable();
                navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
                navigationBarDrawable.setColor(color);
                Drawable[] layers = {dimDrawable, navigationBarDrawable};
                LayerDrawable windowBackground = new LayerDrawable(layers);
                // The first layer is an empty GradientDrawable. The colored layer is inset from
                // the top by the display height minus 20 pixels, so on a 2000-pixel display only
                // rows from 1980 down carry the color.
                windowBackground.setLayerInsetTop(1, metrics.heightPixels - 20);
                window.setBackgroundDrawable(windowBackground);
            } catch (Exception | NoSuchMethodError e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            //ignored
        }
    }
}
