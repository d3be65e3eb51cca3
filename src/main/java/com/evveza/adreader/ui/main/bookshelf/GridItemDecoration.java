/*
 * Item decoration that gives each item of a grid or staggered-grid RecyclerView 6 dp of horizontal
 * spacing on both sides; other layout managers get only the default offsets.
 */
package com.evveza.adreader.ui.main.bookshelf;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evveza.adreader.util.Util;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 6 dp in pixels, computed once when the decoration is created.
     */
    private final int spacing = Util.dpToPx(6.0F);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        BaseViewHolder viewHolder = (BaseViewHolder) parent.getChildViewHolder(view);
        int position = parent.getChildAdapterPosition(view);
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            // Both sides get the spacing, so two adjacent items end up 12 dp apart (6 + 6).
            outRect.left = spacing;
            outRect.right = spacing;
        }
    }
}
