/*
 * Bottom sheet dialog that keeps the view passed to either setContentView overload and, each time
 * the dialog starts, sets the sheet's collapsed height to that view's measured height and pins the
 * sheet to the top, centered horizontally.
 */
package com.evveza.adreader.ui.read.quit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class FixHeightBottomSheetDialog extends BottomSheetDialog {
    /**
     * Stays null until setContentView runs; until then the peek setup does nothing.
     */
    private View contentView;

    public FixHeightBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public FixHeightBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.contentView = view;
    }


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.contentView = view;
    }

    /**
     * 将折叠高度设为内容的测量高度，并让弹窗置于顶部水平居中
     */
    private void setupPeekHeight() {
        if (this.contentView == null) {
            return;
        }
        // The behavior is looked up from the content's direct parent, and the layout params cast
        // below requires that parent to sit in a CoordinatorLayout.
        View parent = (View) contentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Zero specs mean UNSPECIFIED, so the view reports its natural height with no parent
        // limit.
        contentView.measure(0, 0);
        behavior.setPeekHeight(contentView.getMeasuredHeight());
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(layoutParams);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the height is measured again each time the dialog is shown.
        setupPeekHeight();
    }

}
