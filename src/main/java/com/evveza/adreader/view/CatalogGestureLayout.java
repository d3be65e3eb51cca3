package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holder of the reader's catalog/bookmark panel. reset() slides the panel in, hide() slides it
 * out; a swipe to the left or a tap beside the panel also closes it. After lockCatalog() (book
 * taken off the shelf) the panel does not open any more.
 */
public class CatalogGestureLayout extends FrameLayout {

    private static final long ANIM_MS = 200;

    private boolean locked;
    private boolean open;
    private final GestureDetector gestureDetector;

    public CatalogGestureLayout(Context context) {
        this(context, null);
    }

    public CatalogGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 != null && e2 != null && e1.getX() - e2.getX() > Math.abs(e1.getY() - e2.getY())) {
                    hide();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View panel = getChildCount() > 0 ? getChildAt(0) : null;
                if (panel == null || e.getX() > panel.getRight()) {
                    hide();
                    return true;
                }
                return false;
            }
        });
    }

    /** Opens the panel from its start position. */
    public void reset() {
        if (locked) {
            return;
        }
        open = true;
        setVisibility(VISIBLE);
        bringToFront();
        setTranslationX(-getWidth());
        animate().translationX(0).setDuration(ANIM_MS).setListener(null).start();
    }

    public void hide() {
        if (!open && getVisibility() != VISIBLE) {
            return;
        }
        open = false;
        animate().cancel();
        animate().translationX(-getWidth()).setDuration(ANIM_MS)
                .withEndAction(() -> {
                    if (!open) {
                        setVisibility(GONE);
                    }
                }).start();
    }

    public void lockCatalog() {
        locked = true;
        open = false;
        setVisibility(GONE);
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // touches beside the panel do not reach the page underneath while it is open
        return open || super.onTouchEvent(event);
    }
}
