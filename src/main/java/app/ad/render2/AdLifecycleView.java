package app.ad.render2;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.evveza.sea.ad.base.response.base.render.RenderAd;

/**
 * An ad view inside the reader's pages, driven by its host: bound to a target view, paused and
 * reloaded, told of touches (with the page size and window position) and shown or released.
 */
public interface AdLifecycleView extends adtouch.AdTouchResult {
    void attachTo(AdLifecycleView target);

    void pauseAd();

    void reloadAd();

    /** The ad's area in the window. */
    RectF getBounds();

    /** Passes on a touch of the host, with its size and window position; a hit is told to listener. */
    void dispatchTouchEvent(MotionEvent event, int width, int height, int[] windowLocation, AdViewListener listener);

    void startAnimation();

    void resetTouchState();

    boolean isPointInside(float x, float y);

    void setBackgroundColor(int color);

    void onSkip();

    void getLocationOnScreen(int[] location);

    void getLocationInWindow(int[] location);

    void release();

    void onShow();

    /** The ad rendered in this view, or null. */
    RenderAd getRenderInfo();
}
