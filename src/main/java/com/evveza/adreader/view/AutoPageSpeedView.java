package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Place of the speed setting in the reader's auto-page tool bar (layout_auto_read).
 */
public class AutoPageSpeedView extends FrameLayout {

    public AutoPageSpeedView(Context context) {
        super(context);
    }

    public AutoPageSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
