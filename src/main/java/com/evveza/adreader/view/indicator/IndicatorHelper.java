/*
 * Drives one or more MagicIndicators from page events, so an indicator follows finger drags
 * directly but glides on other page changes. During a user drag, scroll and selection events pass
 * straight through. Otherwise a selection starts a ValueAnimator from the current position to the
 * target; its update listener feeds synthetic onPageScrolled calls and its end listener reports an
 * idle state. The dragging flag is set by a scroll seen in the DRAGGING state and cleared only
 * when the pager returns to IDLE.
 */
package com.evveza.adreader.view.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndicatorHelper {

    private List<MagicIndicator> indicators = new ArrayList<>();
    private ValueAnimator animator;
    /**
     * Last state from the pager, used by onScrolled to tell drags from other scrolling.
     */
    private int scrollState;
    private int currentPosition;
    private int duration = 260;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * While true, select is ignored and selections pass straight through.
     */
    private boolean dragging = false;

    private void notifyScrollState(int state) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void notifyScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    private void notifySelected(int currentPosition) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(currentPosition);
        }
    }

    private Animator.AnimatorListener animatorEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            notifyScrollState(ViewPager.SCROLL_STATE_IDLE);
            // Lets select see that no animation is in flight, so the next smooth select reports
            // SETTLING again.
            animator = null;
        }
    };

    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // split the animated value into a page index and an offset in [0, 1)
            float value = (float) animation.getAnimatedValue();
            int position = (int) value;
            float positionOffset = value - position;
            // Example: 2.4 gives page 2, offset 0.4, while -0.3 truncates to page 0 with offset
            // -0.3, which this turns into page -1, offset 0.7.
            if (value < 0) {
                position--;
                positionOffset += 1;
            }
            // Reports 0 pixels; only the fractional offset carries the animation.
            notifyScrolled(position, positionOffset, 0);
        }
    };

    public void addIndicator(MagicIndicator indicator, int currentItem) {
        indicators.add(indicator);
        // Each added indicator resets currentPosition to its own item and jumps there without
        // animation.
        currentPosition = currentItem;
        indicator.onPageSelected(currentItem);
        indicator.onPageScrolled(currentItem, 0, 0);
    }

    public void smoothSelect(int current) {
        select(current, true);
    }

    public void select(int current, boolean smooth) {
        if (dragging) {
            return;
        }

        if (currentPosition == current) {
            return;
        }

        if (smooth) {
            // SETTLING is reported only when no animation is running, so retargeting mid-animation
            // does not repeat it.
            if (animator == null || !animator.isRunning()) {
                notifyScrollState(ViewPager.SCROLL_STATE_SETTLING);
            }
            notifySelected(current);
            float start = currentPosition;
            // Retargeting starts from where the running animation is, so the indicator does not
            // jump. Example: while moving 0 to 3 and currently at 1.5, select(1) animates from 1.5
            // to 1.
            if (animator != null) {
                start = (float) animator.getAnimatedValue();
                animator.cancel();
                animator = null;
            }
            animator = new ValueAnimator();
            animator.setFloatValues(start, current);
            animator.addUpdateListener(animatorUpdateListener);
            animator.addListener(animatorEndListener);
            animator.setInterpolator(interpolator);
            animator.setDuration(duration);
            animator.start();
        } else {
            notifySelected(current);
            if (animator != null && animator.isRunning()) {
                notifyScrolled(currentPosition, 0, 0);
            }
            notifyScrollState(ViewPager.SCROLL_STATE_IDLE);
            notifyScrolled(current, 0, 0);
        }

        // Recorded as the target at once, even while an animation is still moving toward it.
        currentPosition = current;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            dragging = false;
        }
        notifyScrollState(scrollState);
    }

    public void onScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A zero fractional and pixel offset means the pager rests exactly on position.
        if (positionOffset == 0 && positionOffsetPixels == 0) {
            currentPosition = position;
        }

        // Only scrolls from a drag, or the settle that follows one, reach the indicators. Scrolls
        // from other page changes are dropped because onPageSelected animates those through
        // select.
        if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            dragging = true;
            notifyScrolled(position, positionOffset, positionOffsetPixels);
        } else if (dragging && scrollState == ViewPager.SCROLL_STATE_SETTLING) {
            notifyScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        // During a drag, the pager's own scrolls already move the indicator, so only the selection
        // is passed on; otherwise the move is animated.
        if (dragging) {
            notifySelected(position);
            currentPosition = position;
        } else {
            smoothSelect(position);
        }
    }

    /**
     * In milliseconds; applies to animations started after the call.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        // null restores the default easing instead of being stored.
        if (interpolator == null) {
            this.interpolator = new AccelerateDecelerateInterpolator();
        } else {
            this.interpolator = interpolator;
        }
    }
}
