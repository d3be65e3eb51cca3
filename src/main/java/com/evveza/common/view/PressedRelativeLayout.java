package com.evveza.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * RelativeLayout that dims to PRESSED_ALPHA while pressed, as touch feedback.
 */
public class PressedRelativeLayout extends RelativeLayout {

    public static final float PRESSED_ALPHA = 0.7f;

    public PressedRelativeLayout(Context context) {
        super(context);
    }

    public PressedRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed && isEnabled() ? PRESSED_ALPHA : 1f);
    }
}
