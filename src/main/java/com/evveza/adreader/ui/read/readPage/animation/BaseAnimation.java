package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * The page-turn engine the concrete animations build on.
 * <p>
 * Pages live in a ring of three bitmaps addressed by an ever-growing cursor: the bitmap at the
 * cursor shows the current page and its two neighbours hold the pages either side. When the loader
 * moves to another page it calls {@link #onPageTurned()}; the cursor then steps in the turn's
 * direction, so during a turn {@code fromCursor} holds the page left and {@code toCursor} the page
 * turned to. A cancelled turn (dragged back) steps the cursor back.
 * <p>
 * Drags and taps come in through {@link #updateTouch(MotionEvent)}. During a horizontal turn
 * {@code downX}/{@code touchX} is where the finger went down and {@code moveX}/{@code lastPageStep}
 * where it is now (the scroller drives it after the finger lifts). {@code turning} is true while
 * a turn is in flight and false when the page is at rest.
 * <p>
 * Two page vocabularies are served. Animations built with an {@link OnPageChangeListener} (cover,
 * none, simulation) read {@link #getNextPage()} as the page being left and {@link #getPrevPage()}
 * as the page turned to. Animations built with a {@link PageAnimation.PageSnapshot} (slide) read
 * {@link #getCurPage()} as the page being left and {@link #getNextPage()} as the page turned to.
 */
public abstract class BaseAnimation extends PageAnimation {
    private static final int RING_SIZE = 3;
    /** Duration in ms of a turn across the full width. */
    private static final int FULL_TURN_DURATION = 400;

    protected final int screenWidth;
    protected final int screenHeight;
    protected final int viewWidth;
    protected final int viewHeight;
    protected final View view;
    protected final OnPageChangeListener pageListener;
    /** What the animations call while drawing; forwards to the page view and its loader. */
    protected final AnimationHost listener;
    protected final Scroller scroller;
    /** Pages are read in the slide vocabulary (see the class comment). */
    private final boolean targetIsNext;

    /** Duration in ms of a turn across the full width (FULL_TURN_DURATION unless set). */
    private int turnDuration = FULL_TURN_DURATION;

    protected Direction direction = Direction.NONE;
    protected Direction targetDirection = Direction.NONE;
    /** The turn is being taken back; both names are kept in step. */
    protected boolean isReverse;
    protected boolean reverse;
    /** Where the finger went down; both names are kept in step. */
    protected float touchX;
    protected float downX;
    protected float downY;
    /** Where the finger (or the scroller) is now; both names are kept in step. */
    protected float lastPageStep;
    protected float moveX;
    protected float moveY;
    /** True while a turn is in flight. */
    protected boolean turning;

    private final PageSnapshot[] ring = new PageSnapshot[RING_SIZE];
    private PageSnapshot bgPage;
    private PageSnapshot headerPage;
    private PageSnapshot tailPage;
    protected int ringCursor;
    protected int fromCursor;
    protected int toCursor;

    private final int touchSlop;
    private boolean moved;
    private boolean noPage;
    private float lastX;
    private boolean commandTurn;
    /** True while a finger is on the page. */
    private boolean dragging;

    /**
     * A ring bitmap as the cover-style animations read it: visible means the page is shown by an
     * overlay view, overlayType is the page's type.
     */
    public static class PageSnapshot extends PageAnimation2 {
        public int overlayType;

        public PageSnapshot(int width, int height) {
            super(width, height);
        }

        @Override
        public void setPageData(int pageKey, int pageType) {
            super.setPageData(pageKey, pageType);
            overlayType = pageType;
        }

        public boolean isVisible() {
            return hasOverlay();
        }

        public boolean isFullScreen() {
            return isFullPage();
        }
    }

    public BaseAnimation(int width, int height, View view, OnPageChangeListener listener) {
        this(width, height, view, listener, false);
    }

    public BaseAnimation(int width, int height, View view, PageAnimation.PageSnapshot listener) {
        this(width, height, view, listener, true);
    }

    private BaseAnimation(int width, int height, View view, OnPageChangeListener pageListener, boolean targetIsNext) {
        this.screenWidth = width;
        this.screenHeight = height;
        this.viewWidth = width;
        this.viewHeight = height;
        this.view = view;
        this.pageListener = pageListener;
        this.targetIsNext = targetIsNext;
        this.listener = new AnimationHost();
        this.scroller = new Scroller(view.getContext());
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        for (int i = 0; i < RING_SIZE; i++) {
            ring[i] = new PageSnapshot(width, height);
        }
    }

    // ---- the calls the animations make while drawing ----

    /** Forwards an animation's drawing requests to the page view and its loader. */
    public class AnimationHost {
        /** Ends the turn at once (no frames in between) and redraws. */
        public void clearFrame() {
            completeTurn(true);
        }

        public void scheduleFrame() {
            view.postInvalidate();
        }

        public void invalidateView() {
            view.postInvalidate();
        }

        /** Duration in ms of a turn across the full width. */
        public int getDurationFactor() {
            return turnDuration;
        }

        public int getScrollDuration() {
            return turnDuration;
        }

        /**
         * Shows the page of this bitmap shifted left by x and up by y. Only pages shown by an
         * overlay view move; their view is made visible first.
         */
        public void drawBitmapAt(Bitmap bitmap, float x, float y) {
            PageAnimation2 page = findPage(bitmap);
            if (page == null || !page.hasOverlay()) {
                return;
            }
            pageListener.onSetVisibility(page.pageType, View.VISIBLE);
            pageListener.onTranslate(page.pageType, x, y);
        }

        public void drawPageAt(Bitmap bitmap, float x, float y) {
            drawBitmapAt(bitmap, x, y);
        }

        public void setPageOffset(Bitmap bitmap, int offset) {
            PageAnimation2 page = findPage(bitmap);
            if (page != null && page.hasOverlay()) {
                pageListener.onTranslate(page.pageType, offset, 0);
            }
        }

        public void notifyProgress(Direction direction, float progress, int fromType, int toType) {
            pageListener.onAnimMove(direction, progress, fromType, toType);
        }
    }

    private PageAnimation2 findPage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        for (PageSnapshot page : ring) {
            if (page.bitmap == bitmap) {
                return page;
            }
        }
        return null;
    }

    // ---- pages ----

    private PageSnapshot slot(int cursor) {
        return ring[Math.floorMod(cursor, RING_SIZE)];
    }

    /** Cover vocabulary: the page being left. Slide vocabulary: the page turned to. */
    public PageSnapshot getNextPage() {
        return targetIsNext ? slot(toCursor) : slot(fromCursor);
    }

    /** The page turned to. */
    public PageSnapshot getPrevPage() {
        return slot(toCursor);
    }

    /** The page a taken-back turn had turned to. */
    public PageSnapshot getReversePage() {
        return slot(toCursor);
    }

    /** The page being left. */
    public PageSnapshot getCurPage() {
        return slot(fromCursor);
    }

    /** The page a taken-back turn had turned to. */
    public PageSnapshot getPrePage() {
        return slot(toCursor);
    }

    @Override
    public int getRingCursor() {
        return ringCursor;
    }

    @Override
    public PageAnimation2 getSnapshot(int cursor) {
        return slot(cursor);
    }

    /** The bitmap the current page is drawn into. */
    @Override
    public PageAnimation2 getNextBitmap() {
        return slot(ringCursor);
    }

    @Override
    public PageAnimation2 getBgBitmap() {
        if (bgPage == null) {
            bgPage = new PageSnapshot(screenWidth, screenHeight);
        }
        return bgPage;
    }

    @Override
    public PageAnimation2 getHeaderBitmap() {
        if (headerPage == null) {
            headerPage = new PageSnapshot(screenWidth, screenHeight);
        }
        return headerPage;
    }

    @Override
    public PageAnimation2 getTailBitmap() {
        if (tailPage == null) {
            tailPage = new PageSnapshot(screenWidth, screenHeight);
        }
        return tailPage;
    }

    @Override
    public void setTurnDuration(int durationMs) {
        turnDuration = durationMs > 0 ? durationMs : FULL_TURN_DURATION;
    }

    @Override
    public void invalidateBuffers() {
        for (PageSnapshot page : ring) {
            page.invalidate();
        }
    }

    @Override
    public void onPageTurned() {
        int step = direction == Direction.PRE ? -1 : 1;
        fromCursor = ringCursor;
        ringCursor += step;
        toCursor = ringCursor;
    }

    // ---- state ----

    @Override
    public boolean isTurning() {
        return turning;
    }

    public boolean isRunning() {
        return turning;
    }

    @Override
    public void setStartPoint(float x, float y) {
        downX = touchX = x;
        downY = y;
        lastX = x;
    }

    @Override
    public void setTouchPoint(float x, float y) {
        moveX = lastPageStep = x;
        moveY = y;
    }

    @Override
    public void setDirection(Direction direction) {
        this.direction = direction == null ? Direction.NONE : direction;
    }

    @Override
    public Direction getDirection() {
        return direction;
    }

    @Override
    public void setTargetDirection(Direction direction) {
        this.targetDirection = direction;
    }

    protected void setReverse(boolean value) {
        isReverse = value;
        reverse = value;
    }

    public int getAnimationMode() {
        return getAnimationType();
    }

    public int getAnimationType() {
        return 1;
    }

    // ---- running a turn ----

    /**
     * Moves the loader to the neighbour page in the direction; false (and no turn) when there is
     * none.
     */
    protected boolean beginTurn(Direction d) {
        setDirection(d);
        setReverse(false);
        boolean ok = d == Direction.NEXT ? pageListener.hasNext() : pageListener.hasPrev();
        if (!ok) {
            setDirection(Direction.NONE);
            return false;
        }
        targetDirection = d;
        prepareAnimation(d);
        return true;
    }

    /** Called once a turn's direction is known, before its first frame. */
    public void prepareAnimation(Direction direction) {
    }

    @Override
    public void startAnimation(boolean isCommand) {
        commandTurn = isCommand;
        startScroll(isCommand);
    }

    /** Marks the turn as running; subclasses then start the scroller towards its end. */
    public void startScroll(boolean updateProgress) {
        turning = true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            float x = scroller.getCurrX();
            float y = scroller.getCurrY();
            setTouchPoint(x, y);
            if (scroller.getFinalX() == (int) x && scroller.getFinalY() == (int) y) {
                completeTurn(turning);
            } else {
                view.postInvalidate();
            }
        } else if (turning && !dragging && scroller.isFinished()) {
            completeTurn(true);
        }
    }

    /**
     * Ends the turn: the ring is at rest on the current page, whose overlay view is put back in
     * place, and the listener hears that the animation finished.
     */
    protected void completeTurn(boolean notify) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        turning = false;
        fromCursor = toCursor = ringCursor;
        PageAnimation2 current = slot(ringCursor);
        if (current.hasOverlay()) {
            pageListener.onTranslate(current.pageType, 0, 0);
        }
        setDirection(Direction.NONE);
        setReverse(false);
        if (notify) {
            pageListener.onAnimFinish();
        }
        view.postInvalidate();
    }

    /** Takes the running turn back: the loader returns to the page left, and so does the ring. */
    protected void cancelTurn() {
        setReverse(true);
        pageListener.onCancel();
        ringCursor = fromCursor;
    }

    @Override
    public boolean updateTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (turning) {
                    abortAnimation();
                }
                moved = false;
                dragging = true;
                noPage = false;
                commandTurn = false;
                setReverse(false);
                setDirection(Direction.NONE);
                setStartPoint(x, y);
                setTouchPoint(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved) {
                    moved = Math.abs(downX - x) > touchSlop || Math.abs(downY - y) > touchSlop;
                    if (!moved) {
                        return true;
                    }
                }
                if (noPage) {
                    return true;
                }
                if (direction == Direction.NONE) {
                    if (!beginTurn(x < downX ? Direction.NEXT : Direction.PRE)) {
                        noPage = true;
                        return true;
                    }
                    turning = true;
                }
                // Moving against the turn's direction marks it as being taken back.
                if (direction == Direction.NEXT) {
                    setReverse(x > lastX);
                } else {
                    setReverse(x < lastX);
                }
                lastX = x;
                setTouchPoint(x, y);
                view.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (!moved) {
                    // A tap: the left third turns back, the rest forward.
                    if (noPage || !beginTurn(x < viewWidth / 3f ? Direction.PRE : Direction.NEXT)) {
                        return true;
                    }
                    setTouchPoint(x, y);
                    startAnimation(false);
                    view.invalidate();
                    return true;
                }
                if (noPage || direction == Direction.NONE) {
                    return true;
                }
                if (isReverse) {
                    cancelTurn();
                }
                setTouchPoint(x, y);
                startAnimation(false);
                view.invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void abortAnimation() {
        if (turning) {
            completeTurn(true);
        } else if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    @Override
    public void stopScroll() {
        abortAnimation();
    }

    /** Settles the ring on the current page without telling the listener, ready for a redraw. */
    public void prepareNextPage() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        turning = false;
        fromCursor = toCursor = ringCursor;
        setDirection(Direction.NONE);
        setReverse(false);
    }

    @Override
    public void reset() {
        prepareNextPage();
    }

    @Override
    public void resume() {
        pageListener.onResume();
        view.postInvalidate();
    }

    @Override
    public void release(boolean recycle) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        turning = false;
        if (recycle) {
            for (PageSnapshot page : ring) {
                page.recycle();
            }
            if (bgPage != null) {
                bgPage.recycle();
            }
            if (headerPage != null) {
                headerPage.recycle();
            }
            if (tailPage != null) {
                tailPage.recycle();
            }
        }
    }

    protected boolean isCommandTurn() {
        return commandTurn;
    }

    // ---- drawing ----

    @Override
    public void draw(Canvas canvas) {
        if (turning) {
            drawContent(canvas);
        } else {
            drawStaticPage(canvas);
        }
    }

    /** Draws a running turn; the slide vocabulary calls it drawMovingPage. */
    @Override
    public void drawContent(Canvas canvas) {
        drawMovingPage(canvas);
    }

    public void drawMovingPage(Canvas canvas) {
    }

    /** Draws the page at rest. */
    public abstract void drawStaticPage(Canvas canvas);

    /** Places the overlay views of the pages at their offsets; the slide vocabulary calls it drawPageOffsets. */
    public void drawOverlay() {
        drawPageOffsets();
    }

    public void drawPageOffsets() {
    }
}
