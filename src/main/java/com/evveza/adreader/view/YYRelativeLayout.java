/*
 * A pressable RelativeLayout for ad content that clips itself and its children to a rounded
 * rectangle and records show and click events for the bound ad. From API 28 it clips with a Path;
 * on older versions it draws into an offscreen layer and masks that layer with a DST_IN paint.
 * Callers bind the ad id, type, source and extras first. reportShow and reportClick then send
 * those values to BiStoreEngine, and the ViewClickListener overload reports each click and
 * forwards the resulting URL.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.common.R;
import com.evveza.common.view.PressedRelativeLayout;

import annotations.LintSuppress;

import java.util.HashMap;
import java.util.Map;

public class YYRelativeLayout extends PressedRelativeLayout {

    /**
     * An empty id turns both reports into no-ops.
     */
    public String adId = "";
    private String source = "";
    private int adType = 0;
    /**
     * Accumulates across bindData calls: entries are added or overwritten but never removed.
     */
    private HashMap<String, String> extras = new HashMap<>();

    /**
     * 圆角大小
     */
    protected float radius;

    /**
     * 画笔
     */
    private Paint maskPaint;
    private Path clipPath;

    /**
     * 控件区域
     */
    private RectF clipBounds;

    protected boolean clipEnabled;

    public YYRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Without attrs the radius stays 0 and clipping stays off until setRadius is called.
        if (attrs != null) {
            // The RoundFrameLayout styleable's radius is read. Clipping is turned on only when it
            // is above 0.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
            float radius = typedArray.getDimension(R.styleable.RoundFrameLayout_radius, 0);
            if (radius > 0) {
                this.radius = radius;
                this.clipEnabled = this.radius > 0;
            }
            typedArray.recycle();
        }

        clipPath = new Path();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Empty until onSizeChanged fills it with the view's size.
        clipBounds = new RectF();

        //只保留圆角路径内的内容
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * Children are clipped on every draw regardless of clipEnabled; a radius of 0 gives a plain
     * rectangle, which only trims to the view bounds.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dispatchClipped(canvas);
        } else {
            dispatchWithLayer(canvas);
        }
    }

    @Override
    @LintSuppress("MissingSuperCall")
    public void draw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawClipped(canvas);
        } else {
            drawWithMask(canvas);
        }
    }

    public void bindAndShow(String adId, int adType, String source, Map<String, String> params) {
        // Binds first so the show report carries the new values.
        bindData(adId, adType, source, params);
        reportShow();
    }

    public void bindData(String adId, int adType, String source, Map<String, String> params) {
        this.adId = adId;
        this.source = source;
        this.adType = adType;
        if (params != null) {
            extras.putAll(params);
        }
    }

    private void dispatchWithLayer(Canvas canvas) {
        // Children are drawn into a layer bounded by the view, and the rounded path drawn with
        // DST_IN keeps only the pixels inside it before the layer is composited back.
        canvas.saveLayer(clipBounds, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.drawPath(buildClipPath(), maskPaint);
        canvas.restore();
    }

    private void dispatchClipped(Canvas canvas) {
        canvas.save();
        canvas.clipPath(buildClipPath());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    private void drawWithMask(Canvas canvas) {
        if (clipEnabled) {
            canvas.saveLayer(clipBounds, null, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            canvas.drawPath(buildClipPath(), maskPaint);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    private void drawClipped(Canvas canvas) {
        if (clipEnabled) {
            canvas.save();
            canvas.clipPath(buildClipPath());
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    private Path buildClipPath() {
        // Rebuilt on each draw from the current bounds and radius, so size or radius changes take
        // effect on the next frame.
        clipPath.reset();
        clipPath.addRoundRect(clipBounds, radius, radius, Path.Direction.CW);
        return clipPath;
    }

    public String reportClick() {
        // Returns an empty URL and records nothing when no ad is bound; otherwise it records a
        // click and returns an event URL built from the same data.
        if (TextUtils.isEmpty(adId)) {
            return "";
        }
        BiStoreEngine.getInstance().addBiData(adId, "click", BiStoreEngine.getInstance().buildQueryMap(adType, source, extras));
        return BiStoreEngine.getInstance().buildEventUrl(source, adId, adType+"", extras);
    }

    public void reportShow() {
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        BiStoreEngine.getInstance().addBiData(adId, "show", BiStoreEngine.getInstance().buildQueryMap(adType, source, extras));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipBounds.set(0, 0, w, h);
    }

    public void setOnClickListener(ViewClickListener listener) {
        // Wraps the listener so every click is reported first and the returned URL is passed on;
        // the listener must be non-null.
        setOnClickListener(view -> notifyClick(listener, view));
    }

    private void notifyClick(ViewClickListener listener, View view) {
        listener.onViewClick(view, reportClick());
    }

    public void setRadius(float radius) {
        this.radius = radius;
        this.clipEnabled = this.radius > 0;
        // postInvalidate lets this be called from a non-UI thread. A radius of 0 or less turns
        // clipping off in draw.
        postInvalidate();
    }
}
