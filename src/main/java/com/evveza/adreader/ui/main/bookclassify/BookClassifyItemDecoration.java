/*
 * Sets item spacing in the classification list: item rows get a small bottom gap, theme cells sit
 * in two columns and tag cells in three, each with wider outer and narrower inner gaps. The column
 * comes from the distance to the nearest title item above, found through the adapter's
 * isTitleItem.
 */
package com.evveza.adreader.ui.main.bookclassify;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.ui.main.bookclassify.viewholder.ClassifyTagViewHolder2;
import com.evveza.adreader.ui.main.bookclassify.viewholder.ClassifyThemeViewHolder;
import com.evveza.adreader.ui.main.bookclassify.viewholder.ClassifyItemViewHolder;
import com.evveza.adreader.util.AppInfoUtil;

public class BookClassifyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 10dp, 5dp and 12dp in pixels, used as middle, inner and outer gaps.
     */
    private final int spacingMedium = AppInfoUtil.dp2px(10.0f);
    private final int spacingSmall = AppInfoUtil.dp2px(5.0f);
    private final int spacingLarge = AppInfoUtil.dp2px(12.0f);

    private final BookClassifyFragment2.ClassifyAdapter classifyAdapter;

    public BookClassifyItemDecoration(BookClassifyFragment2.ClassifyAdapter classifyAdapter) {
        this.classifyAdapter = classifyAdapter;
    }

    /**
     * Scans backward for the nearest title; -1 when none is found or there is no adapter, so
     * position 0 then counts as column 0.
     */
    private int findSectionStart(int position) {
        if (this.classifyAdapter == null) {
            return -1;
        }
        for (int pos = position - 1; pos >= 0; pos--) {
            if (this.classifyAdapter.isTitleItem(pos)) {
                return pos;
            }
        }
        return -1;
    }

    @Override public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reset so holders of other types get no offset.
        outRect.set(0,0,0,0);

        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        int position = viewHolder.getBindingAdapterPosition();
        if(viewHolder instanceof ClassifyItemViewHolder) {
            outRect.bottom = spacingSmall;
            return;
        } else if(viewHolder instanceof ClassifyThemeViewHolder) {
            // Title at 4, theme at 7: (7 - 4 - 1) % 2 = 0, the left column with 12dp outside and
            // 5dp inside.
            int columnIndex = (position - findSectionStart(position) - 1) % 2;
            if(columnIndex == 0) {
                // 左列
                outRect.left = spacingLarge;
                outRect.right = spacingSmall;
            } else if (columnIndex == 1) {
                // 右列
                outRect.left = spacingSmall;
                outRect.right = spacingLarge;
            }
         }
        if(viewHolder instanceof ClassifyTagViewHolder2) {
            // Title at 4, tag at 6: (6 - 4 - 1) % 3 = 1, the middle column with 10dp on both
            // sides.
            int columnIndex = (position - findSectionStart(position) - 1) % 3;
            if(columnIndex == 0) {
                // 左列
                outRect.left = spacingLarge;
                outRect.right = 0;
            } else if (columnIndex == 1) {
                // 中列 取中间值
                outRect.left = spacingMedium;
                outRect.right = spacingMedium;
            } else if (columnIndex == 2) {
                // 右列
                outRect.left = 0;
                outRect.right = spacingLarge;
            }
        }
    }
}
