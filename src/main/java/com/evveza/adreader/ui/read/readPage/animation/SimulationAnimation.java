package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Page-curl turn (flip mode 0). The page being turned moves as in the cover turn; on top of it the
 * turned-over back of the page is drawn as a mirrored, paler strip along its edge, with a shadow
 * where it lies on the page beneath.
 */
public class SimulationAnimation extends CoverPageAnimation {
    private final Matrix mirror = new Matrix();
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint palePaint = new Paint();
    private final GradientDrawable foldShadow;
    private final Rect clip = new Rect();

    public SimulationAnimation(int screenWidth, int screenHeight, View view, PageAnimation.OnPageChangeListener listener) {
        super(screenWidth, screenHeight, view, listener);
        palePaint.setColor(Color.argb(110, 255, 255, 255));
        foldShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x40000000, 0x00000000});
    }

    @Override
    public int getAnimationMode() {
        return 0;
    }

    @Override
    public void drawContent(Canvas canvas) {
        super.drawContent(canvas);
        PageSnapshot turning;
        int edge;
        if (direction == PageAnimation.Direction.NEXT) {
            turning = getNextPage();
            edge = (int) Math.min(viewWidth, viewWidth - touchX + lastPageStep);
        } else if (direction == PageAnimation.Direction.PRE) {
            turning = isReverse ? getReversePage() : getPrevPage();
            edge = (int) Math.max(0, Math.min(viewWidth, lastPageStep));
        } else {
            return;
        }
        if (turning.bitmap == null || turning.isVisible() || edge <= 0 || edge >= viewWidth) {
            return;
        }
        // The back is as wide as half the uncovered part, folded over the page's edge.
        int backWidth = Math.min((viewWidth - edge) / 2, edge);
        if (backWidth <= 0) {
            return;
        }
        canvas.save();
        clip.set(edge - backWidth, 0, edge, viewHeight);
        canvas.clipRect(clip);
        mirror.reset();
        mirror.setScale(-1, 1);
        // The page's last backWidth pixels, mirrored into the strip left of the edge.
        mirror.postTranslate(edge + viewWidth - backWidth, 0);
        canvas.drawBitmap(turning.bitmap, mirror, backPaint);
        canvas.drawRect(clip, palePaint);
        canvas.restore();
        foldShadow.setBounds(edge, 0, Math.min(viewWidth, edge + 30), viewHeight);
        foldShadow.draw(canvas);
    }
}
