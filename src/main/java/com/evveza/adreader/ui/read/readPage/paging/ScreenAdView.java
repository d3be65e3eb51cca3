package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The layer over the page that holds a full-page ad. While an ad is showing, touches go to the ad
 * (through the config listener); otherwise they are handed to the page view, so the reader can
 * turn away from the ad page.
 */
public class ScreenAdView extends FrameLayout {

    /** Receives the touches the overlay does not use itself. */
    public interface ScreenTouchListener {
        boolean handleTouch(MotionEvent event, boolean isPayMaskLayer);
    }

    /** What the overlay asks the page loader about the ad it shows. */
    public interface ConfigListener {
        boolean isScrollMode();

        boolean canCloseAd();

        boolean isAdShowing();

        boolean isMenuVisible();

        void onAdTouch(MotionEvent event, int x, int y);
    }

    private ConfigListener configListener;
    private ScreenTouchListener touchEventListener;

    public ScreenAdView(Context context) {
        super(context);
    }

    public ScreenAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setConfigListener(ConfigListener configListener) {
        this.configListener = configListener;
    }

    public void setTouchEventListener(ScreenTouchListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (configListener != null && configListener.isAdShowing() && !configListener.isMenuVisible()) {
            configListener.onAdTouch(event, (int) event.getX(), (int) event.getY());
            return true;
        }
        if (touchEventListener != null) {
            return touchEventListener.handleTouch(event, false);
        }
        return super.onTouchEvent(event);
    }
}
