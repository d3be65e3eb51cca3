package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

/**
 * Continuous vertical scrolling (flip mode 4). The page left is drawn at {@code offsetY} and the
 * page turned to directly below it (or above it when scrolling back). As soon as scrolling reveals
 * a neighbour the loader is moved to it; scrolling back before it is reached takes the turn back.
 * A fling continues through the scroller; a command turn scrolls one page height at the speed
 * given (pixels per second).
 */
public class ScrollAnimation extends BaseAnimation {
    private final int topMargin;
    private final int pageHeight;
    private int speed;
    private float offsetY;
    private float lastY;
    private int lastScrollerY;
    private Direction pending = Direction.NONE;
    private VelocityTracker velocityTracker;

    public ScrollAnimation(int w, int h, int topMargin, int speed, View view, PageAnimation.PageSnapshot listener) {
        super(w, h, view, listener);
        this.topMargin = topMargin;
        this.pageHeight = Math.max(1, h - topMargin);
        this.speed = Math.max(1, speed);
    }

    @Override
    public int getAnimationType() {
        return 4;
    }

    public void setSpeed(int speed) {
        this.speed = Math.max(1, speed);
    }

    /** Forgets any partial scroll: the current page is shown from its top. */
    public void resetScrollState() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        offsetY = 0;
        pending = Direction.NONE;
        turning = false;
        fromCursor = toCursor = ringCursor;
        setDirection(Direction.NONE);
    }

    @Override
    public void prepareNextPage() {
        resetScrollState();
    }

    /** Scrolls by dy (positive shows what is above). Returns false when an end of the book stops it. */
    private boolean scrollBy(float dy) {
        offsetY += dy;
        for (int guard = 0; guard < 8; guard++) {
            if (pending == Direction.NONE) {
                if (offsetY < 0) {
                    if (!startTurn(Direction.NEXT)) {
                        offsetY = 0;
                        return false;
                    }
                } else if (offsetY > 0) {
                    if (!startTurn(Direction.PRE)) {
                        offsetY = 0;
                        return false;
                    }
                } else {
                    return true;
                }
            } else if (pending == Direction.NEXT) {
                if (offsetY <= -pageHeight) {
                    offsetY += pageHeight;
                    settle();
                } else if (offsetY >= 0) {
                    takeBack();
                } else {
                    return true;
                }
            } else {
                if (offsetY >= pageHeight) {
                    offsetY -= pageHeight;
                    settle();
                } else if (offsetY <= 0) {
                    takeBack();
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    private boolean startTurn(Direction d) {
        setDirection(d);
        boolean ok = d == Direction.NEXT ? pageListener.hasNext() : pageListener.hasPrev();
        if (!ok) {
            setDirection(Direction.NONE);
            return false;
        }
        pending = d;
        return true;
    }

    private void settle() {
        pending = Direction.NONE;
        fromCursor = toCursor = ringCursor;
        setDirection(Direction.NONE);
        pageListener.onAnimFinish();
    }

    private void takeBack() {
        pending = Direction.NONE;
        pageListener.onCancel();
        ringCursor = fromCursor;
        toCursor = fromCursor;
        setDirection(Direction.NONE);
    }

    @Override
    public boolean updateTouch(MotionEvent event) {
        float y = event.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = y;
                setStartPoint(event.getX(), y);
                setTouchPoint(event.getX(), y);
                return true;
            case MotionEvent.ACTION_MOVE:
                turning = true;
                scrollBy(y - lastY);
                lastY = y;
                setTouchPoint(event.getX(), y);
                view.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int vy = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(vy) > 200) {
                    lastScrollerY = 0;
                    scroller.fling(0, 0, 0, vy, 0, 0, -100 * pageHeight, 100 * pageHeight);
                    turning = true;
                } else {
                    turning = false;
                }
                view.invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void startAnimation(boolean isCommand) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        lastScrollerY = 0;
        int dy = direction == Direction.PRE ? pageHeight : -pageHeight;
        int duration = (int) (1000L * pageHeight / speed);
        scroller.startScroll(0, 0, 0, dy, duration);
        turning = true;
        view.postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            boolean moving = scrollBy(y - lastScrollerY);
            lastScrollerY = y;
            if (!moving) {
                scroller.abortAnimation();
                turning = false;
            }
            view.postInvalidate();
        } else if (turning && scroller.isFinished() && velocityTracker == null) {
            turning = false;
            view.postInvalidate();
        }
    }

    @Override
    public void abortAnimation() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        turning = false;
    }

    @Override
    public void draw(Canvas canvas) {
        drawMovingPage(canvas);
    }

    @Override
    public void drawMovingPage(Canvas canvas) {
        PageAnimation2 from = getCurPage();
        if (from.bitmap != null) {
            canvas.drawBitmap(from.bitmap, 0, topMargin + offsetY, null);
        }
        if (pending != Direction.NONE) {
            PageAnimation2 to = getPrePage();
            float top = pending == Direction.NEXT ? offsetY + pageHeight : offsetY - pageHeight;
            if (to.bitmap != null) {
                canvas.drawBitmap(to.bitmap, 0, topMargin + top, null);
            }
        }
    }

    @Override
    public void drawStaticPage(Canvas canvas) {
        drawMovingPage(canvas);
    }

    @Override
    public void release(boolean recycle) {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.release(recycle);
    }
}
