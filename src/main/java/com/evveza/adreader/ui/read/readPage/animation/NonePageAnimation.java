/*
 * Switches pages with no motion. Starting a turn ends it at once: the turning flag is cleared and
 * the listener clears the frame, with no scroller run. Both drawing paths paint one full bitmap at
 * the origin, the next snapshot when reversed and the previous one otherwise.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.view.View;

public class NonePageAnimation extends BaseAnimation {

    public NonePageAnimation(int screenWidth,
                             int screenHeight,
                             View view,
                             PageAnimation.OnPageChangeListener listener) {
        super(screenWidth, screenHeight, view, listener);
    }

    @Override
    public int getAnimationMode() {
        return 0;
    }

    @Override
    public void startAnimation(boolean isCommand) {
        turning = false;
        listener.clearFrame();
    }

    @Override
    public void drawContent(Canvas canvas) {
        PageSnapshot currentPage = getNextPage();
        PageSnapshot lastPage = getPrevPage();
        if (isReverse) {
            lastPage = getReversePage();
        }

        if (isReverse) {
            canvas.drawBitmap(currentPage.bitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(lastPage.bitmap, 0, 0, null);
        }
    }

    @Override
    public void drawStaticPage(Canvas canvas) {
        if (isReverse) {
            canvas.drawBitmap(getNextPage().bitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(getPrevPage().bitmap, 0, 0, null);
        }
    }
}
