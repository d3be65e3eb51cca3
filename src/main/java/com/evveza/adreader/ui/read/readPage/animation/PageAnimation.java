package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * A page-turn animation of the reader's PageView. It owns the page bitmaps (a ring of three, plus
 * background, header and tail buffers for scroll mode), turns touches into page turns and draws
 * every frame. BaseAnimation implements it; the concrete animations only draw.
 */
public abstract class PageAnimation {

    /** Direction of a page turn. */
    public enum Direction {
        NONE, NEXT, PRE
    }

    /**
     * What an animation asks of the page view while it runs. hasNext and hasPrev move the loader
     * to the neighbour page and return false when there is none.
     */
    public interface OnPageChangeListener {
        boolean hasNext();

        boolean hasPrev();

        /** Offset of the end of the current content, used by scroll mode. */
        int getEndOffset();

        /** The turn was taken back; the loader returns to the page shown before. */
        void onCancel();

        void onAnimFinish();

        /** Progress (0 to 1) of a turn between pages of the two given types. */
        void onAnimMove(Direction direction, float progress, int fromType, int toType);

        void onResume();

        /** Moves the view that shows pages of the given type by (tx, ty) to the left and up. */
        void onTranslate(int pageType, float tx, float ty);

        void onSetVisibility(int pageType, int visibility);
    }

    /** The listener PageView passes to every animation. */
    public interface PageSnapshot extends OnPageChangeListener {
    }

    /** True while a turn is in flight (drawn frame by frame); false when the page is at rest. */
    public abstract boolean isTurning();

    public abstract void setStartPoint(float x, float y);

    public abstract void setTouchPoint(float x, float y);

    public abstract void setDirection(Direction direction);

    public abstract Direction getDirection();

    public abstract void setTargetDirection(Direction direction);

    public abstract void startAnimation(boolean isCommand);

    public abstract void computeScroll();

    public abstract boolean updateTouch(MotionEvent event);

    public abstract void abortAnimation();

    public abstract void stopScroll();

    public abstract void reset();

    public abstract void resume();

    public abstract void release(boolean recycle);

    /** Draws the frame: the moving pages while a turn runs, else the page at rest. */
    public abstract void draw(Canvas canvas);

    /** Draws the moving pages of a running turn. */
    public abstract void drawContent(Canvas canvas);

    /** Called when the loader has moved to another page: the ring advances in the turn's direction. */
    public abstract void onPageTurned();

    public abstract int getRingCursor();

    public abstract PageAnimation2 getSnapshot(int cursor);

    public abstract PageAnimation2 getNextBitmap();

    public abstract PageAnimation2 getBgBitmap();

    public abstract PageAnimation2 getHeaderBitmap();

    public abstract PageAnimation2 getTailBitmap();

    /** Marks every page bitmap for redrawing. */
    public abstract void invalidateBuffers();

    /** Duration in ms of a turn across the full width; 0 or less restores the default. */
    public void setTurnDuration(int durationMs) {
    }
}
