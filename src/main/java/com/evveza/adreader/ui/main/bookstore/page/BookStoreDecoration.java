/*
 * Spaces and paints the book-store RecyclerView rows. getItemOffsets gives the first row a 6dp top
 * inset and the row after a leading banner none. It also opens a sectionGap band above any row
 * whose BookStoreRenderObject has sectionTop set. onDraw computes a rectangle in that band with
 * the theme-white paint. Both passes cast every child's holder to BaseViewHolder, so the adapter
 * must supply only that type.
 */
package com.evveza.adreader.ui.main.bookstore.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BannerViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.adreader.viewHolder.bookStore.MenuViewHolder;

public class BookStoreDecoration extends RecyclerView.ItemDecoration {
    public BookStoreDecoration(Context context) {
        super();
        dividerPaint.setColor(context.getResources().getColor(R.color.color_theme_white));
        sectionGap = AppInfoUtil.dp2px(8.0F);
    }

    /**
     * Written when position 0 gets its offsets and read for position 1, so it reflects whichever
     * holder last occupied position 0 when offsets were measured.
     */
    private boolean firstIsBanner = false;

    private final Paint dividerPaint = new Paint();
    private final int sectionGap;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        BaseViewHolder viewHolder =  (BaseViewHolder)parent.getChildViewHolder(view);

        int position = parent.getChildAdapterPosition(view);

        // Position 0 always gets this 6dp top inset, whether or not it is a banner or has
        // sectionTop.
        int six = AppInfoUtil.dp2px(6.0F);
        if (position == 0) {

            firstIsBanner = viewHolder instanceof BannerViewHolder;
            outRect.top = six;
        } else {
            if (firstIsBanner && position == 1) {
                // 首项为 Banner 时，紧随其后的一项不留顶部间距
                outRect.top = 0;
            } else {
                // Rows that are not section tops keep the all-zero rect that super.getItemOffsets
                // sets, so rows within one section sit flush.
                if (viewHolder != null && viewHolder.viewRenderObject instanceof BookStoreRenderObject) {
                    BookStoreRenderObject store = (BookStoreRenderObject) viewHolder.viewRenderObject;
                    if (store.sectionTop) {
                        outRect.top = sectionGap;
                    }
                }
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Starts at child 1 because each step reads the child before it; the first attached child
        // never gets a band, even if it is a section top.
        for (int i = 1; i < childCount; i++) {

            final BaseViewHolder beforeHolder =  (BaseViewHolder)parent.getChildViewHolder(parent.getChildAt(i - 1));
            final View item = parent.getChildAt(i);
            final BaseViewHolder viewHolder =  (BaseViewHolder)parent.getChildViewHolder(item);

            if (null == viewHolder ||
                    viewHolder instanceof BannerViewHolder ||
                    viewHolder instanceof MenuViewHolder) {
                continue;
            }

            // A row directly after a banner on screen is skipped, matching the zero top that
            // getItemOffsets gives position 1 after a banner.
            if (beforeHolder instanceof BannerViewHolder) continue;

            if (null == viewHolder.viewRenderObject || !(viewHolder.viewRenderObject instanceof BookStoreRenderObject)) {
                continue;
            }

            final BookStoreRenderObject store = (BookStoreRenderObject) viewHolder.viewRenderObject;

            if (!store.sectionTop) {
                continue;
            }

            // 在分区顶部的间距区域内绘制背景
            float item_left = left;
            float item_top = item.getTop();
            float item_right = right;
            // The rectangle runs from the item's top edge upward by sectionGap pixels, the band
            // that getItemOffsets opened above it.
            float item_bottom = item.getTop() - sectionGap;
            c.drawRect(item_left, item_top, item_right, item_bottom, dividerPaint);
        }
    }
}
