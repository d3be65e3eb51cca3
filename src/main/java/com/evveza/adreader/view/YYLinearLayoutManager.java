/*
 * A linear layout manager that drops any IndexOutOfBoundsException thrown during its child layout
 * pass; other exceptions still propagate to the caller.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class YYLinearLayoutManager extends LinearLayoutManager {
    public YYLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public YYLinearLayoutManager(Context context) {
        super(context);
    }

    public YYLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only this exception type is caught, and nothing is logged, unlike
            // YYGridLayoutManager, which catches every Throwable and prints it.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // 忽略布局时的越界异常
        }
    }
}
