package com.evveza.adreader.view.ViewPager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager of the reader's catalog/bookmark panel: swiping can be disabled (setDisableScroll)
 * and page changes use YYViewPagerScroller's fixed short duration.
 */
public class YYViewPager extends ViewPager {

    private boolean disableScroll;

    public YYViewPager(Context context) {
        super(context);
        installScroller(context);
    }

    public YYViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        installScroller(context);
    }

    private void installScroller(Context context) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new YYViewPagerScroller(context, new DecelerateInterpolator()));
        } catch (Exception e) {
            // keep ViewPager's own scroller
        }
    }

    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
    }

    public boolean isDisableScroll() {
        return disableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disableScroll) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (disableScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
