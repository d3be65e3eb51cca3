/*
 * Draws a horizontal seven-point sign-in progress bar whose parts are colored by how many days are
 * done. onLayout derives the geometry from the view size and the padding: a rounded head of
 * padding width, six equal day segments, and a rounded tail. onDraw paints the head, segments and
 * tail in active or inactive colors, then draws circles on the seven joints. setDay clamps its
 * value to 1..8 and redraws.
 */
package com.evveza.adreader.ui.main.welfare;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.common.util.Util;

public class SignLineView extends View {

    /**
     * Worked example for day 3: the head is active (3 > 1) and segment 1 is active (3 > 2), but
     * segment 2 is inactive (3 > 3 is false), as are all later parts.
     */
    private int day = 1;
    Paint paint = new Paint();
    RectF progressRect, tailRect;
    float radius;
    int dayWidth;

    int activeColor = 0xFFFF7623;
    int inactiveColor = 0xFFFFCCAC;
    int padding = Util.Size.dp2px(12);

    public SignLineView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        // Zero-sized until onLayout fills in the right and bottom edges.
        progressRect = new RectF(0, 0, 0, 0);
        tailRect = new RectF(0, 0, 0, 0);
    }

    public SignLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        progressRect = new RectF(0, 0, 0, 0);
        tailRect = new RectF(0, 0, 0, 0);
        // Only the constructors that receive attrs read the custom padding.
        initAttributes(attrs);
    }

    public SignLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        progressRect = new RectF(0, 0, 0, 0);
        tailRect = new RectF(0, 0, 0, 0);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SignLineView);

        // Reads signLinePadding with a default of 12dp. The one-argument constructor skips
        // this and keeps the default.
        padding = a.getDimensionPixelOffset(R.styleable.SignLineView_signLinePadding, Util.Size.dp2px(12));

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(day > 1 ? activeColor : inactiveColor);
        // The head spans from 0 to padding and is active once day exceeds 1.
        canvas.drawRoundRect(progressRect, radius, radius, paint);

        float startX = progressRect.right;
        float endX = startX + dayWidth;
        paint.setColor(0xFFFF904D);
        // The joint circle is centered at y = radius, which is half the height, so it fills the
        // bar's full height.
        canvas.drawCircle(startX, radius, radius, paint);

        for (int i = 1; i < 7; i++) {
            paint.setColor(day > i + 1 ? activeColor : inactiveColor);
            // The stroke width equals the view height, so each line is drawn as a band as thick as
            // the view.
            canvas.drawLine(startX, radius, endX, radius, paint);
            startX = endX;
            endX += dayWidth;
        }
        paint.setColor(day > 7 ? activeColor : inactiveColor);
        tailRect.left = startX;
        // The tail starts where the last segment ends, so any pixels that the integer division in
        // onLayout drops end up in the tail.
        tailRect.right = getWidth();
        canvas.drawRoundRect(tailRect, radius, radius, paint);

        paint.setColor(0xFFFF904D);
        canvas.drawCircle(startX, radius, radius, paint);

        // Goes back to the first joint to draw the circles after the segments, so the circles sit
        // on top of the lines.
        startX = progressRect.right;
        endX = startX + dayWidth;
        for (int i = 1; i < 7; i++) {
            paint.setColor(0xFFFF904D);
            canvas.drawCircle(startX, radius, radius, paint);

            startX = endX;
            endX += dayWidth;
        }


    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        paint.setStrokeWidth(getHeight());
        // Example: width 324 px and padding 12 px give (324 - 24) / 6 = 50 px per segment. Integer
        // division drops any remainder.
        dayWidth = (getWidth() - padding * 2) / 6;
        progressRect.right = padding;
        progressRect.bottom = getHeight();
        tailRect.right = getWidth();
        tailRect.left = getWidth() - padding;
        tailRect.bottom = getHeight();
        radius = getHeight() / 2f;
    }

    public void setDay(int day) {
        if (day < 1) {
            day = 1;
        }
        // Example: setDay(0) stores 1 and setDay(10) stores 8. Since 8 is the first value that
        // lights the tail, 8 means all parts are active.
        this.day = day > 8 ? 8 : day;
        invalidate();
    }
}
