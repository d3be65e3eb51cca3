package com.evveza.adreader.view.nightview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import android.widget.RelativeLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.util.AppInfoUtil;

/**
 * RelativeLayout that dims itself and its children with the night mask colour while the app is in
 * night mode.
 */
public class NightRelativeLayout extends RelativeLayout {

    private final Paint maskPaint = new Paint();

    public NightRelativeLayout(Context context) {
        this(context, null);
    }

    public NightRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NightRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(ContextCompat.getColor(context, R.color.maskNightColor));
        setWillNotDraw(false);
    }

    /**
     * Called once the content is in place: redraws so the night mask matches the current mode.
     */
    public void onLoad() {
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (AppInfoUtil.isNightMode()) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        }
    }
}
