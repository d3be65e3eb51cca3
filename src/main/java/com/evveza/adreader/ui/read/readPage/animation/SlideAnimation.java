/*
 * Draws a horizontal slide page turn. During a drag, drawMovingPage crops the current page and the
 * neighbouring page with four reused rects, so one page slides away while the other fills the
 * strip it uncovers. startScroll then gives the scroller the distance left to finish or undo the
 * turn. Pages with an overlay are not cropped onto the canvas; they are placed through
 * listener.drawPageAt, and drawPageOffsets redoes that placement from the touch offset. The touch
 * state downX, moveX, direction and reverse comes from BaseAnimation, and every frame reports
 * progress, measured against the canvas width, to the listener.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.View;

/// <summary>
///   <para> Sliding animation. </para>
/// </summary>
public class SlideAnimation extends BaseAnimation {
    /**
     * Each frame changes only one horizontal edge of each rect; top, bottom and the other edge
     * keep the full-screen values set in the constructor.
     */
    private final Rect pageSrcRect, pageDstRect;
    private final Rect nextSrcRect, nextDstRect;

    public SlideAnimation(int w, int h, View view, PageAnimation.PageSnapshot pageSnapshot) {
        super(w, h, view, pageSnapshot);
        pageSrcRect = new Rect(0, 0, screenWidth, screenHeight);
        pageDstRect = new Rect(0, 0, screenWidth, screenHeight);

        nextSrcRect = new Rect(0, 0, screenWidth, screenHeight);
        nextDstRect = new Rect(0, 0, screenWidth, screenHeight);
    }

    @Override
    public int getAnimationType() {
        return 3;
    }

    @Override
    public void prepareAnimation(PageAnimation.Direction direction) {
        PageAnimation2 curPage = getCurPage();
        PageAnimation2 nextPage = getNextPage();

        // An overlaid next page is parked just past the right edge before the turn, and then both
        // pages' offsets are set back to zero.
        if (nextPage.hasOverlay()) {
            listener.drawPageAt(nextPage.getBitmap(), viewWidth, 0.0F);
        }

        listener.setPageOffset(nextPage.getBitmap(), 0);
        listener.setPageOffset(curPage.getBitmap(), 0);
    }

    @Override
    public void startScroll(boolean updateProgress) {
        super.startScroll(updateProgress);

        int dx;
        // dx is how far the scroller must still move moveX. For example, NEXT with viewWidth 1080,
        // downX 900 and moveX 600 leaves 780 of the current page visible, so undoing the turn
        // scrolls +300 back to the touch point and completing it scrolls -780.
        if (direction == PageAnimation.Direction.NEXT) {
            if (reverse) {
                dx = (int) (viewWidth - downX + moveX);
                if (dx > viewWidth) {
                    dx = viewWidth;
                }
                dx = viewWidth - dx;
            } else {
                dx = -(int) ((viewWidth - downX + moveX));
            }
        } else {
            // For PRE, a 400 drag on a width of 1080 leaves 680 to scroll forward, while reverse
            // scrolls back the whole drag distance.
            if (!reverse) {
                dx = (int) (viewWidth - (moveX - downX));
            } else {
                dx = (int) (-Math.abs(moveX - downX));
            }
        }

        // The full duration is scaled by the share of the width still to travel, multiplying
        // before the integer division; 780 of 1080 gives about 72 percent of it.
        int dura = listener.getScrollDuration() * Math.abs(dx) / viewWidth;

        scroller.startScroll((int) moveX, 0, dx, 0, dura);

        listener.invalidateView();
    }

    @Override
    public void drawMovingPage(Canvas canvas) {
        PageAnimation2 curPage = getCurPage();
        PageAnimation2 nextPage = getNextPage();

        int offset = 0;
        // When the turn is being undone, the page opposite the current one comes from getPrePage
        // instead of getNextPage.
        if (reverse) {
            nextPage = getPrePage();
        }

        float progress = 0.0f;
        if (direction == PageAnimation.Direction.NEXT) {
            // This is the visible width of the current page, viewWidth - (downX - moveX), capped
            // at viewWidth so that dragging right of the touch point cannot overshoot.
            offset = (int) (viewWidth - downX + moveX);; //Computes the offset as a result of scrolling.

            if (offset > viewWidth) {
                offset = viewWidth;
            }

            // With viewWidth 1080, downX 900 and moveX 600, offset becomes -780 and progress
            // becomes 300.
            offset = -offset; //It should be a reverse move.
            progress = viewWidth + offset;
            // In that example, the current page's columns from 300 to the end are drawn into
            // 0..780, and the next page's first 300 columns fill 780..1080.
            pageSrcRect.left = viewWidth - (-offset);
            pageDstRect.right = -offset;

            nextSrcRect.right = viewWidth - (-offset);
            nextDstRect.left = -offset;
            if (nextPage.hasOverlay()) {
                // The canvas is cleared before the listener places the overlaid page, because that
                // page does not go through the crop rects.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                listener.drawPageAt(nextPage.getBitmap(), offset, 0.0F);

                // A current page whose overlay is full-page is still cropped onto the canvas; a
                // partial one is handed to the listener at offset + viewWidth, which is 300 in the
                // example.
                if (curPage.hasOverlay() && !curPage.isFullPage()) {
                    listener.drawPageAt(curPage.getBitmap(), offset + viewWidth, 0.0F);
                } else {
                    //Draws the page after clip.
                    canvas.drawBitmap(curPage.bitmap, pageSrcRect, pageDstRect, null);
                }
            } else if (curPage.hasOverlay()) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                listener.drawPageAt(curPage.getBitmap(), offset + viewWidth, 0.0F);
                canvas.drawBitmap(nextPage.bitmap, nextSrcRect, nextDstRect, null);
            } else {
                canvas.drawBitmap(nextPage.bitmap, nextSrcRect, nextDstRect, null);
                //Draws the page after clip.
                canvas.drawBitmap(curPage.bitmap, pageSrcRect, pageDstRect, null);
            }
        } else {
            // For PRE, offset is how far the finger has moved right; a leftward drag is clamped to
            // 0 and downX is moved to moveX, so the next frame measures from there.
            offset = (int) (-downX + moveX);
            if (offset < 0) {
                offset = 0;
                downX = moveX;
            }

            // Here the rect roles swap: the current page is drawn shifted right by offset through
            // the next rects, and the incoming page's right part fills 0..offset through the page
            // rects.
            pageSrcRect.left = viewWidth - (offset);
            pageDstRect.right = offset;
            nextSrcRect.right = viewWidth - (offset);
            nextDstRect.left = offset;

            if (curPage.hasOverlay()) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                if (curPage.isFullPage()) {
                    canvas.drawBitmap(curPage.bitmap, nextSrcRect, nextDstRect, null);
                } else {
                    listener.drawPageAt(curPage.getBitmap(), -offset, 0.0F);
                }
            } else {
                canvas.drawBitmap(curPage.bitmap, nextSrcRect, nextDstRect, null);
            }

            if (nextPage.hasOverlay()) {
                listener.drawPageAt(nextPage.getBitmap(), -offset + viewWidth, 0.0F);
            } else {
                //Draws the page after clip.
                canvas.drawBitmap(nextPage.bitmap, pageSrcRect, pageDstRect, null);
            }

            // Progress falls as the drag grows; a 400 drag on 1080 gives 680.
            progress = -offset + viewWidth;
        }

        // This divides by the canvas width, not by viewWidth.
        progress /= canvas.getWidth();

        listener.notifyProgress(direction, progress, curPage.pageType, nextPage.pageType);
    }

    @Override
    public void drawStaticPage(Canvas canvas) {
        // Only pages without an overlay are drawn as plain bitmaps: the current page when the turn
        // was undone, otherwise the next page, followed by the overlay placement.
        if (reverse) {
            PageAnimation2 curPage = getCurPage();
            if (!curPage.hasOverlay()) {
                canvas.drawBitmap(curPage.bitmap, 0, 0, null);
            }

        } else {
            PageAnimation2 curPage = getNextPage();
            if (!curPage.hasOverlay()) {
                canvas.drawBitmap(curPage.bitmap, 0, 0, null);
            }

            drawPageOffsets();
        }
    }

    @Override
    public void drawPageOffsets() {
        PageAnimation2 curPage = getCurPage();
        PageAnimation2 nextPage = getNextPage();

        // Positions come from downX - moveX. For PRE, the current page sits at that offset and the
        // next page one width to its right. For NEXT, the next page sits one width to the left and
        // the current page's offset is floored at 0.
        if (direction == PageAnimation.Direction.PRE) {
            if (curPage.hasOverlay()) {
                listener.drawPageAt(curPage.getBitmap(), downX - moveX, 0.0F);
            }

            if (nextPage.hasOverlay()) {
                listener.drawPageAt(nextPage.getBitmap(), downX - moveX + viewWidth, 0.0F);
            }
        } else if (direction == PageAnimation.Direction.NEXT) {

            if (nextPage.hasOverlay()) {
                listener.drawPageAt(nextPage.getBitmap(), -viewWidth + downX - moveX, 0.0F);
            }

            if (curPage.hasOverlay()) {
                float offset = downX - moveX;
                if (offset < 0) {
                    offset = 0;
                }

                listener.drawPageAt(curPage.getBitmap(), offset, 0.0F);
            }
        }
    }
}
