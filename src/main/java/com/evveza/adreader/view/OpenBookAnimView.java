package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Covers the main screen while a book opens from a cover.
 */
public class OpenBookAnimView extends FrameLayout {

    public OpenBookAnimView(Context context) {
        super(context);
    }

    public OpenBookAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
