package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Root of the reader screen. It asks its listener where the ads drawn on the page are (the banner
 * strip and the full-page ad) and remembers whether the current touch started on one of them, so
 * the page does not turn when an ad is tapped.
 */
public class ContainerView extends FrameLayout {

    public interface ContainerListener {
        /** Banner area on the page, empty when no banner is visible. */
        RectF bannerRect();

        /** Full-page ad area, empty when the current page is no ad page. */
        RectF screenRect();
    }

    private ContainerListener listener;
    private boolean touchOnAd;

    public ContainerView(Context context) {
        super(context);
    }

    public ContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ContainerListener listener) {
        this.listener = listener;
    }

    /** True when the touch in progress started inside an ad area. */
    public boolean isTouchOnAd() {
        return touchOnAd;
    }

    private boolean inAdArea(float x, float y) {
        if (listener == null) {
            return false;
        }
        RectF banner = listener.bannerRect();
        if (banner != null && !banner.isEmpty() && banner.contains(x, y)) {
            return true;
        }
        RectF screen = listener.screenRect();
        return screen != null && !screen.isEmpty() && screen.contains(x, y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchOnAd = inAdArea(ev.getX(), ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }
}
