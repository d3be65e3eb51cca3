/*
 * A StaggeredGridLayoutManager whose constructors simply forward and whose layout pass catches
 * anything the superclass throws.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class YYStaggeredLayoutManager extends StaggeredGridLayoutManager {

    public YYStaggeredLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public YYStaggeredLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
