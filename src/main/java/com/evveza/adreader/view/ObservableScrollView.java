package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports scrolling and, once the position has not changed for a short while,
 * that scrolling stopped (used to report the book cards that came into view).
 */
public class ObservableScrollView extends ScrollView {

    private static final long STOP_DELAY_MS = 100;

    public interface OnScrollStatusListener {
        void onScrolling();

        void onScrollStop();
    }

    private OnScrollStatusListener onScrollStatusListener;
    private int lastScrollY = -1;

    private final Runnable stopChecker = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y == lastScrollY) {
                if (onScrollStatusListener != null) {
                    onScrollStatusListener.onScrollStop();
                }
            } else {
                lastScrollY = y;
                postDelayed(this, STOP_DELAY_MS);
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.onScrollStatusListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollStatusListener != null) {
            onScrollStatusListener.onScrolling();
        }
        removeCallbacks(stopChecker);
        lastScrollY = t;
        postDelayed(stopChecker, STOP_DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(stopChecker);
        super.onDetachedFromWindow();
    }
}
