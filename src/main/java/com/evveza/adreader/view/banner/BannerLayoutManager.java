/*
 * Lays out the banner pager horizontally by default. Every child without its own params fills the
 * list, item prefetch is off, and smooth scrolls move at a fixed speed given in milliseconds per
 * inch.
 */
package com.evveza.adreader.view.banner;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class BannerLayoutManager extends LinearLayoutManager {

    private static final float DEFAULT_SPEED = 80F;
    /**
     * Only the four-argument constructor replaces this, and only with a value above 10; a value of
     * 10 or less keeps 80.
     */
    private float millisecondsPerInch = DEFAULT_SPEED;

    public BannerLayoutManager(Context context) {
        this(context, RecyclerView.HORIZONTAL, false);
        setItemPrefetchEnabled(false);
    }

    public BannerLayoutManager(Context context, int orientation, float millisecondsPerInch) {
        this(context, orientation, false, millisecondsPerInch);
        setItemPrefetchEnabled(false);
    }

    public BannerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setItemPrefetchEnabled(false);
    }

    public BannerLayoutManager(Context context, int orientation, boolean reverseLayout, float millisecondsPerInch) {
        super(context, orientation, reverseLayout);
        if (millisecondsPerInch > 10) this.millisecondsPerInch = millisecondsPerInch;
        setItemPrefetchEnabled(false);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children fill the list in both directions, so each item occupies exactly one page.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Converts the speed per inch to per pixel. At 80 ms per inch and 480 dpi this
                // gives about 0.17 ms per pixel, so a 1080 px page moves in roughly 180 ms.
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
