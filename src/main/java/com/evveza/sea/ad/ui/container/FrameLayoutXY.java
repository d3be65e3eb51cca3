package com.evveza.sea.ad.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Frame layout that stores the raw screen position of the last ACTION_UP it dispatches and serves
 * it through TouchPositionProvider.
 */
public class FrameLayoutXY extends FrameLayout implements TouchPositionProvider {

    int upX;
    int upY;

    public FrameLayoutXY(@NonNull Context context) {
        super(context);
    }

    public FrameLayoutXY(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutXY(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Uses screen coordinates cut to int. Both fields read 0 until a release happens, and
            // each later release overwrites them.
            upX = (int) ev.getRawX();
            upY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getUpX() {
        return upX;
    }


    @Override
    public int getUpY() {
        return upY;
    }
}
