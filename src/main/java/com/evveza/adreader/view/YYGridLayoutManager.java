/*
 * A grid layout manager whose child layout pass catches anything thrown inside GridLayoutManager
 * and prints its stack trace instead of letting it crash.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class YYGridLayoutManager extends GridLayoutManager {

    public YYGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public YYGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public YYGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Catching Throwable covers errors as well as exceptions; after printing, the call
            // returns normally.
            super.onLayoutChildren(recycler, state);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
