/*
 * Draws a cover-style page turn, where one page slides horizontally over a page that stays still,
 * with a soft shadow along the moving edge. startAnimation gives the scroller the rest of the
 * travel from lastPageStep. On each frame drawContent clips page bitmaps to the current edge
 * through the shared srcRect and dstRect, then reports progress to the listener. Snapshots marked
 * visible are mostly handed to listener.drawBitmapAt at an offset instead of being blitted onto
 * the canvas. drawStaticPage and drawOverlay paint the resting state between turns.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class CoverPageAnimation extends BaseAnimation {
    private static final String TAG = "CoverPageAnim";

    /**
     * Reused on every frame. Each drawing branch resets left on both rects and right on dstRect.
     * srcRect.right keeps viewWidth from the constructor, so source and destination widths match
     * and no bitmap is scaled.
     */
    private final Rect srcRect;
    private final Rect dstRect;
    private final GradientDrawable shadowDrawable;

    public CoverPageAnimation(int screenWidth,
                              int screenHeight,
                              View view,
                              PageAnimation.OnPageChangeListener listener) {
        super(screenWidth, screenHeight, view, listener);
        this.srcRect = new Rect(0, 0, viewWidth, viewHeight);
        this.dstRect = new Rect(0, 0, viewWidth, viewHeight);

        // The gradient runs left to right from translucent black to fully transparent, so the
        // shadow fades away from the moving page's edge.
        int[] colors = new int[2];
        colors[0] = 0x20000000;
        colors[1] = 0x00000000;
        shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    public int getAnimationMode() {
        return 1;
    }

    @Override
    public void startAnimation(boolean isCommand) {
        super.startAnimation(isCommand);
        int dx = 0;

        if (direction == PageAnimation.Direction.NEXT) {
            if (isReverse) {
                // Reversed NEXT turn: the covered width is capped at viewWidth and the scroll
                // heads back to full width. With viewWidth 1080, touchX 800 and lastPageStep 200
                // the width is 480, so dx is +600.
                dx = (int) (this.viewWidth - touchX + this.lastPageStep);
                dx = this.viewWidth - (dx > this.viewWidth ? this.viewWidth : dx);
            } else {
                // Forward NEXT turn: scroll back by the whole covered width, so the same numbers
                // give dx -480.
                dx = (int) (this.viewWidth - touchX + lastPageStep);
                dx = -dx;
            }
        } else {
            if (!isReverse) {
                // PRE turn runs lastPageStep up to viewWidth, or back to zero when reversed.
                dx = (int) (this.viewWidth - lastPageStep);
            } else {
                dx = (int) -lastPageStep;
            }
        }

        // Duration scales with distance. Multiplying before dividing keeps integer precision:
        // factor 400 and |dx| 540 on a 1080 width give 200. viewWidth must be nonzero.
        int duration = listener.getDurationFactor() * Math.abs(dx) / this.viewWidth;
        scroller.startScroll((int) this.lastPageStep, 0, dx, 0, duration);
        listener.scheduleFrame();
    }

    @Override
    public void drawContent(Canvas canvas) {
        float dMoveX;
        PageSnapshot currentPage = getNextPage();
        PageSnapshot lastPage = getPrevPage();
        if (isReverse) {
            lastPage = getReversePage();
        }

        if (this.direction == PageAnimation.Direction.NEXT) {
            // Right edge of the moving page, capped at viewWidth. With viewWidth 1080, touchX 800
            // and lastPageStep 200 it is 480, so srcRect.left becomes 600 and the bitmap's right
            // 480 px land on x 0 to 480.
            int width = (int) (this.viewWidth - touchX + lastPageStep);
            int distance = (width > this.viewWidth) ? this.viewWidth : width;
            // Offset used both for visible pages and as progress, clamped so it never goes
            // negative.
            dMoveX = this.touchX - this.lastPageStep;
            if (dMoveX < 0) {
                dMoveX = 0;
            }

            if (lastPage.isVisible()) {
                if (currentPage.isVisible()) {
                    if (currentPage.isFullScreen()) {
                        this.srcRect.left = this.viewWidth - distance;
                        this.dstRect.left = 0;
                        this.dstRect.right = distance;

                        // Clearing first means no pixels from the previous frame remain outside
                        // dstRect after the partial blit.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        canvas.drawBitmap(currentPage.bitmap, this.srcRect, this.dstRect, null);
                    } else {
                        listener.drawBitmapAt(currentPage.getBitmap(), dMoveX, 0);
                    }
                } else {
                    this.srcRect.left = this.viewWidth - distance;
                    this.dstRect.left = 0;
                    this.dstRect.right = distance;

                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.drawBitmap(currentPage.bitmap, this.srcRect, this.dstRect, null);
                }
            } else {
                // Only the part of the still page right of the edge is copied from the bitmap; the
                // moving page goes through the listener.
                if (currentPage.isVisible()) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    this.srcRect.left = distance;
                    this.dstRect.left = distance;
                    this.dstRect.right = this.viewWidth;
                    canvas.drawBitmap(lastPage.bitmap, this.srcRect, this.dstRect, null);
                    listener.drawBitmapAt(currentPage.getBitmap(), dMoveX, 0);
                } else {
                    // Neither snapshot is visible: the whole still page goes underneath, then the
                    // sliding slice of the current page is drawn over it.
                    canvas.drawBitmap(lastPage.bitmap, 0, 0, null);
                    this.srcRect.left = this.viewWidth - distance;
                    this.dstRect.left = 0;
                    this.dstRect.right = distance;
                    canvas.drawBitmap(currentPage.bitmap, this.srcRect, this.dstRect, null);
                }
            }

            // The shadow starts at distance, which is the moving page's right edge.
            drawShadow(distance, canvas);
        } else {
            if (currentPage.isVisible()) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (lastPage.isVisible()) {
                    listener.drawBitmapAt(lastPage.getBitmap(), (this.viewWidth - lastPageStep), 0);
                    if (currentPage.isFullScreen()) {
                        this.srcRect.left = 0;
                        this.dstRect.left = 0;
                        this.dstRect.right = this.viewWidth;
                        canvas.drawBitmap(currentPage.bitmap, this.srcRect, this.dstRect, null);
                    }
                } else {
                    // PRE turns use lastPageStep itself as the moving edge: the bitmap's right
                    // lastPageStep pixels fill x 0 to lastPageStep.
                    this.srcRect.left = (int) (this.viewWidth - lastPageStep);
                    this.dstRect.left = 0;
                    this.dstRect.right = (int) this.lastPageStep;
                    canvas.drawBitmap(lastPage.bitmap, this.srcRect, this.dstRect, null);
                }
            } else {
                if (lastPage.isVisible()) {
                    listener.drawBitmapAt(lastPage.getBitmap(), (this.viewWidth - lastPageStep), 0);
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    this.srcRect.left = (int) lastPageStep;
                    this.dstRect.left = (int) lastPageStep;
                    this.dstRect.right = this.viewWidth;
                    canvas.drawBitmap(currentPage.bitmap, this.srcRect, this.dstRect, null);
                } else {
                    canvas.drawBitmap(currentPage.bitmap, 0, 0, null);
                    this.srcRect.left = (int) (this.viewWidth - lastPageStep);
                    this.dstRect.left = 0;
                    this.dstRect.right = (int) lastPageStep;
                    canvas.drawBitmap(lastPage.bitmap, this.srcRect, this.dstRect, null);
                }
            }

            // For PRE, progress is the uncovered width, for example 1080 - 200 = 880.
            dMoveX = this.viewWidth - lastPageStep;
            drawShadow((int) lastPageStep, canvas);
        }

        // Normalised by the canvas width, for example 600 / 1080 ≈ 0.56, and sent along with both
        // snapshots' overlay types.
        float normalized = dMoveX / canvas.getWidth();
        listener.notifyProgress(direction, normalized, currentPage.overlayType, lastPage.overlayType);
    }

    @Override
    public void drawStaticPage(Canvas canvas) {
        // When reversed, a non-visible next snapshot is painted. Otherwise a non-visible previous
        // snapshot is painted, followed by overlays for visible snapshots.
        if (isReverse) {
            PageSnapshot next = getNextPage();
            if (!next.isVisible()) {
                canvas.drawBitmap(next.bitmap, 0, 0, null);
            }
        } else {
            PageSnapshot lastPage = getPrevPage();
            if (!lastPage.isVisible()) {
                canvas.drawBitmap(lastPage.bitmap, 0, 0, null);
            }

            drawOverlay();
        }
    }

    @Override
    public void drawOverlay() {
        // Each overlay is drawn only when its snapshot is visible and the turn direction matches,
        // at the same offsets drawContent uses.
        PageSnapshot prePage = getPrevPage();
        if (prePage.isVisible() && direction == PageAnimation.Direction.PRE) {
            listener.drawBitmapAt(prePage.getBitmap(), (this.viewWidth - lastPageStep), 0);
        }

        PageSnapshot nextPage = getNextPage();
        if (nextPage.isVisible() && direction == PageAnimation.Direction.NEXT) {
            float dMoveX = this.touchX - lastPageStep;
            if (dMoveX < 0) {
                dMoveX = 0;
            }
            listener.drawBitmapAt(nextPage.getBitmap(), dMoveX, 0);
        }
    }

    // Draws a 25px gradient shadow strip starting at x, along the edge of the moving page.
    public void drawShadow(int x, Canvas canvas) {
        shadowDrawable.setBounds(x, 0, x + 25, screenHeight);
        shadowDrawable.draw(canvas);
    }
}
