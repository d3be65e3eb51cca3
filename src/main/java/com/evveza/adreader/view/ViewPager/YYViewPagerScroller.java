/*
 * Forces every scroll, whatever duration ViewPager or any other caller asks for, to run for
 * scrollDuration milliseconds (10 by default), so page changes take the same time regardless of
 * distance.
 */
package com.evveza.adreader.view.ViewPager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * ViewPager切换时的滑动效果，统一使用固定的滑动时长
 */
public class YYViewPagerScroller extends Scroller {
    /**
     * Milliseconds; a new value applies only to scrolls started after it is set.
     */
    private int scrollDuration = 10;

    public YYViewPagerScroller(Context context) {
        super(context);
    }

    public YYViewPagerScroller(Context context, android.view.animation.Interpolator interpolator) {
        super(context, interpolator);
    }

    public int getScrollDuration() {
        return scrollDuration;
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is discarded, so a request for 600 ms still runs for
        // scrollDuration, 10 ms by default.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
