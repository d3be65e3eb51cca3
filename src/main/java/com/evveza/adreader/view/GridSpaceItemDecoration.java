/*
 * Spaces grid items so that every gap between neighbouring columns equals spacing and the outer
 * edges get none, and it adds topSpacing above rows below the first.
 */
package com.evveza.adreader.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final String tag = "GridSpaceItemDecoration";
    private int spanCount;
    private int topSpacing;
    private int spacing;

    public GridSpaceItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        // With spanCount 3 and spacing 30, the left/right pairs for the three columns are 0/20,
        // 10/10 and 20/0, so each inner gap is 30 and both outer edges are 0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        // add top margin for rows after the first
        if (position >= spanCount) {
            outRect.top = topSpacing; // item top
        }
    }
}
