package com.evveza.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.evveza.common.R;

/**
 * RelativeLayout drawn inside a rounded rectangle of corner radius mRadius: children are clipped
 * whenever mRadius is above 0, the background too while isClipBackground is set. Both come from
 * the first attribute of the RoundFrameLayout styleable (the one
 * com.evveza.adreader.view.YYRelativeLayout reads), or from setRadius; subclasses may set the two
 * fields themselves in their constructor.
 */
public class RoundRelativeLayout extends RelativeLayout {

    protected float mRadius;
    protected boolean isClipBackground;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
            mRadius = Math.max(0f, typedArray.getDimension(0, 0f));
            typedArray.recycle();
            isClipBackground = mRadius > 0;
        }
    }

    /**
     * Sets the corner radius; a radius above 0 also clips the background, 0 turns clipping off.
     */
    public void setRadius(float radius) {
        mRadius = Math.max(0f, radius);
        isClipBackground = mRadius > 0;
        postInvalidate();
    }

    public float getRadius() {
        return mRadius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
    }

    private Path roundPath() {
        clipPath.reset();
        clipPath.addRoundRect(bounds, mRadius, mRadius, Path.Direction.CW);
        return clipPath;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isClipBackground || mRadius <= 0f || bounds.isEmpty()) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(roundPath());
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mRadius <= 0f || bounds.isEmpty()) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(roundPath());
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
