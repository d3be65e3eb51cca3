package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Slide turn with a soft shadow along the seam between the two pages (flip mode 2). The pages move
 * as in {@link SlideAnimation}.
 */
public class SlideAnimation2 extends SlideAnimation {
    private static final int SHADOW_WIDTH = 20;
    private final GradientDrawable seamShadow;

    public SlideAnimation2(int w, int h, View view, PageAnimation.PageSnapshot pageSnapshot) {
        super(w, h, view, pageSnapshot);
        seamShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x00000000, 0x30000000});
        seamShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    public int getAnimationType() {
        return 2;
    }

    @Override
    public void drawMovingPage(Canvas canvas) {
        super.drawMovingPage(canvas);
        // The seam is where the page turned to meets the page being left.
        int seam;
        if (direction == PageAnimation.Direction.NEXT) {
            seam = (int) Math.min(viewWidth, viewWidth - downX + moveX);
        } else {
            seam = (int) Math.max(0, moveX - downX);
        }
        if (seam > 0 && seam < viewWidth) {
            seamShadow.setBounds(seam - SHADOW_WIDTH, 0, seam, screenHeight);
            seamShadow.draw(canvas);
        }
    }
}
