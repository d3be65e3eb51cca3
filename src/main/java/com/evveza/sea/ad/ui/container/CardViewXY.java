/*
 * Card view that records the raw screen coordinates of the last ACTION_UP that passes through it
 * and serves them through TouchPositionProvider.
 */
package com.evveza.sea.ad.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public class CardViewXY extends CardView implements TouchPositionProvider {

    int upX;
    int upY;

    public CardViewXY(@NonNull Context context) {
        super(context);
    }

    public CardViewXY(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardViewXY(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // getRawX and getRawY are relative to the screen and are cut to int. Both stay 0 until
            // the first release, and after that they hold the latest one.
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
