/*
 * Draws five animated vertical bars whose lengths follow the absolute sine of each bar's fixed
 * phase plus a shared, advancing offset. startAnimation schedules a repeating job on the main
 * dispatcher that adds 3 degrees to the offset and requests a redraw, and onDraw turns that offset
 * into bar lengths. stopAnimation cancels the job and is also called on detach. In top mode the
 * bars stretch both ways from a baseline, and in bottom mode they rise from it. The view reports a
 * fixed size computed in the constructor, not one taken from its layout parameters.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.coroutine.handler.CoroutineJob;
import com.evveza.adreader.R;

public class WaveLineView extends View {
    private static final int MODE_TOP = 0;
    private static final int MODE_BOTTOM = 1;

    private int[] topAmplitudes = new int[]{16, 16, 16, 16, 16};
    private int[] bottomAmplitudes = new int[]{32, 32, 32, 32, 32};
    private int topBaseline = 25;   // 顶部模式基线
    private int bottomBaseline = 45;  // 底部模式基线

    /**
     * One starting angle in degrees per bar. onDraw indexes both amplitude arrays by the same
     * position, so all three arrays must keep the same length.
     */
    private int[] phases = new int[]{90, 30, 0, 210, 270};

    private int mode = MODE_TOP;

    private Paint paint;
    private int strokeWidth = 8;
    private String color = "#FF0000";

    /**
     * Shared offset in degrees that is added to every phase; advancePhase keeps it between 0 and
     * 359.
     */
    private float phaseOffset = 1;
    private int barSpacing = 5;

    private double radiansPerDegree = Math.PI / 180;

    public boolean running = true;

    /**
     * Fixed 70 by 55 size used by the one-argument constructor; the attribute constructor
     * recomputes both values.
     */
    private int measuredWidth = 70;
    private int measuredHeight = 55;

    public WaveLineView(Context context) {
        super(context);
        initPaint();
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray tpa = context.obtainStyledAttributes(attrs, R.styleable.f2);
        mode = tpa.getInt(R.styleable.f2_waveMode, MODE_TOP);
        strokeWidth = tpa.getInt(R.styleable.f2_waveStrokeWidth, 8);
        String colorValue = tpa.getString(R.styleable.f2_waveColor);
        if(colorValue!=null){
            color = colorValue;
        }
        barSpacing = tpa.getInt(R.styleable.f2_waveBarSpacing, 5);
        tpa.recycle();

        // With the default spacing 5 and stroke 8 this gives 5*5 + 5*8 = 65 pixels for the five
        // bars.
        measuredWidth = (barSpacing * 5) + (strokeWidth * 5);
        if (mode == MODE_TOP) {
            // Top-mode bars reach at most 16 above and below the baseline of 25, so a height of 50
            // holds them; bottom mode gives 45 + 10 = 55.
            measuredHeight = topBaseline * 2;
        }else if (mode == MODE_BOTTOM) {
            measuredHeight = bottomBaseline + 10;
        }

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        // Color.parseColor throws IllegalArgumentException if the waveColor attribute is not a
        // parsable color string.
        paint.setColor(Color.parseColor(color));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    private void advancePhase() {
        // Each tick adds 3 degrees. The absolute sine repeats every 180 degrees, so each bar's
        // length cycles every 60 ticks.
        phaseOffset = (phaseOffset + 3) % 360;
        postInvalidate();
    }

    public void stopAnimationSafely() {
        try {
            stopAnimation();
        } catch (Exception e) {
            // 忽略停止时的任何异常
        }
    }

    public void stopAnimation() {
        running = false;
        if (animationTask != null) {
            animationTask.cancel();
            animationTask = null;
        }
    }

    private CoroutineJob animationTask;

    public void startAnimation() {
        running = true;
        // Cancelling any existing job first stops repeated calls from stacking tickers, which
        // would speed up the wave.
        if (animationTask != null) {
            animationTask.cancel();
            animationTask = null;
        }
        animationTask = CoroutineHandler.scheduleRepeating(Dispatcher.MAIN, this::advancePhase, 15L);
    }

    /** Whether the wave is ticking (started and not stopped since). */
    public boolean isAnimating() {
        return animationTask != null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticker so it no longer invalidates a view that has left the window.
        stopAnimationSafely();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mode == MODE_TOP) {
            // Bars start 7 pixels in and step by spacing plus stroke, so with the defaults they
            // sit at x = 7, 20, 33, 46 and 59.
            float x = barSpacing + 2;

            for (int i = 0; i < phases.length; i++) {
                float currentPhase = phases[i];
                // For bar 0 at offset 1, |sin(91°)| is about 0.9998, so the half-length is about
                // 16 and the line spans y ≈ 9 to 41.
                float waveValue = topAmplitudes[i] * (float) Math.abs(Math.sin(radiansPerDegree * (currentPhase + phaseOffset)));
                canvas.drawLine(x, topBaseline - waveValue, x, topBaseline + waveValue, paint);
                x += barSpacing + strokeWidth;
            }
        } else if (mode == MODE_BOTTOM) {
            float x = barSpacing + 2;

            for (int i = 0; i < phases.length; i++) {
                float currentPhase = phases[i];
                float waveValue = bottomAmplitudes[i] * (float) Math.abs(Math.sin(radiansPerDegree * (currentPhase + phaseOffset)));
                // Bottom bars end on the baseline of 45 and rise by up to 32 pixels, so at most
                // they span y = 13 to 45.
                canvas.drawLine(x, bottomBaseline - waveValue, x, bottomBaseline, paint);
                x += barSpacing + strokeWidth;
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This fixed size replaces whatever super measured, so match_parent or explicit sizes in
        // layout XML have no effect on this view.
        super.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
