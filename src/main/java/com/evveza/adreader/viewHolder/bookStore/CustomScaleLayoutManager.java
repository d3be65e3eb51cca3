/*
 * Lays out a horizontal RecyclerView row by hand so that item widths follow the scroll position.
 * Position 0 keeps the full width, position 1 shrinks linearly to the scaled width over the first
 * full-width-plus-spacing pixels of scroll, and later positions use the scaled width.
 * scrollHorizontallyBy clamps the one piece of state, scrollOffset, and then, like
 * onLayoutChildren, scraps every view and rebuilds the visible ones through layoutChunk.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.util.AppInfoUtil;

/**
 * 需求：滚动时候，首个item占据110dp，第二个item随着位置变化：从110dp→72dp，从第三个item占据72dp
 */
public class CustomScaleLayoutManager extends LinearLayoutManager {
    private static final int ORIGINAL_WIDTH_DP = 110;  // 初始宽度
    private static final int SCALED_WIDTH_DP = 72;    // 缩放后的宽度
    /**
     * Gap in pixels added after every item, the last one included. It also lengthens the scroll
     * distance over which position 1 shrinks. It stays 0 until setItemSpacing is called.
     */
    private int itemSpacingPx = 0;

    /**
     * Kept within 0..maxOffset by scrollHorizontallyBy, and set back to 0 when the data set
     * becomes empty.
     */
    private int scrollOffset = 0;  // 记录当前滚动的距离

    private int originalWidthPx = AppInfoUtil.dpToPx(ORIGINAL_WIDTH_DP);  // 110dp对应的像素值
    private int scaledWidthPx = AppInfoUtil.dpToPx(SCALED_WIDTH_DP);    // 72dp对应的像素值

    public CustomScaleLayoutManager(Context context) {
        super(context, OrientationHelper.HORIZONTAL, false);  // 横向RecyclerView
    }

    // 计算item的宽度，根据滚动位置动态计算
    private int calculateItemWidthByDistance(int scrolledPX, int position) {
        // Only position 1 depends on scrolledPX; position 0 and positions 2 onward return fixed
        // widths at any scroll distance.
        if (position != 0) {
            // 对于第2项及后面的项
            if (position != 1) {
                // 从第3项开始，item保持72dp的宽度
                return scaledWidthPx;
            }
            if (scrolledPX <= 0) {
                return originalWidthPx;
            }
            // 逐渐缩放第2项的宽度，从110dp到72dp
            if (scrolledPX < originalWidthPx + itemSpacingPx) {
                // Linear interpolation over originalWidthPx + itemSpacingPx pixels of travel.
                // Example with originalWidthPx 330, scaledWidthPx 216 and spacing 30: a scrolledPX
                // of 180 gives 330 - 180 / 360 * 114 = 273, and the int cast truncates any
                // fraction.
                return (int) (originalWidthPx - (float) scrolledPX / (originalWidthPx + itemSpacingPx) * (originalWidthPx - scaledWidthPx));
            }
            return scaledWidthPx;
        }
        // 第1项宽度固定为110dp
        return originalWidthPx;
    }

    // 计算数据集总宽度，用于判断最大滚动范围
    private int calculateTotalWidth(RecyclerView.State state) {
        int totalWidth = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            // The running total is passed as the scroll distance. Position 1 is therefore
            // evaluated at originalWidthPx + itemSpacingPx, which is not below the threshold, and
            // gets scaledWidthPx. The total comes to originalWidthPx + (count - 1) * scaledWidthPx
            // + count * itemSpacingPx.
            totalWidth += calculateItemWidthByDistance(totalWidth, i) + itemSpacingPx;  // 根据滚动距离计算item的实际宽度
        }
        return totalWidth;
    }

    // 限制值在给定范围内
    private int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    // 获取可用宽度
    private int getUsableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    // 布局所有的子视图
    @Override
    public void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            // Resetting the offset here means a list that fills again is laid out from its left
            // edge.
            scrollOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);  // 分离当前的视图，准备重新布局
        layoutChunk(recycler, state);
    }

    private void layoutChunk(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int right = getWidth() - getPaddingRight();
        int left = getPaddingLeft() - scrollOffset;
        int bottom = getHeight() - getPaddingBottom();
        // scrollPX is the summed width plus spacing of the items before position, not the scroll
        // offset. The skip test below uses each item's width at the current scroll offset.
        int scrollPX = 0;
        int position = 0;
        // 跳过已完全滚出左侧的item
        while (left + scrollPX + calculateItemWidthByDistance(scrollOffset, position) < getPaddingLeft() && position < state.getItemCount()) {
            // 根据滚动距离动态计算item的宽度
            int itemWidth = calculateItemWidthByDistance(scrollOffset, position);
            // 计算每个item的占用宽度，包括间距
            scrollPX += itemWidth + itemSpacingPx;
            position++;
        }
        // 第一个可见item的左边界
        left += scrollPX;
        // Stops once an item's left edge reaches the right padding edge or the data runs out, so
        // only items that are at least partly visible get added.
        while (left < right && position < state.getItemCount()) {
            int itemWidth = calculateItemWidthByDistance(scrollOffset, position);
            // 创建item视图
            View child = recycler.getViewForPosition(position);
            addView(child);
            // 测量item，设置宽度并让高度自适应
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY); // 指定宽度
            measureChildWithMargins(child, widthMeasureSpec, 0);
            int decorChildHeight = getDecoratedMeasuredHeight(child);
            // Children are bottom-aligned: the top edge is bottom minus the decorated measured
            // height.
            layoutDecoratedWithMargins(child, left, bottom - decorChildHeight, left + itemWidth, bottom);
            ViewGroup.LayoutParams layoutParams = (RecyclerView.LayoutParams)child.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = decorChildHeight;
            child.setLayoutParams(layoutParams);
            // 更新left，准备下一个宽度空间
            left += itemWidth + itemSpacingPx;
            // 计算每个item的占用宽度，包括间距
            scrollPX += itemWidth + itemSpacingPx;
            position++;
        }
    }

    // 判断是否支持横向滚动
    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    // 处理横向滚动
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            return 0;
        }
        // 获取所有item的总宽度
        int totalWidth = calculateTotalWidth(state);

        // 计算最大的滚动偏移量
        int maxOffset = Math.max(0, totalWidth - getUsableWidth());

        // 计算新的滚动偏移量，并确保其在范围内
        int newOffset = clamp(scrollOffset + dx, 0, maxOffset);

        // 计算实际滚动的偏移量
        int remainingDx = newOffset - scrollOffset;
        // Returning 0 tells RecyclerView that none of dx was consumed, which happens at either end
        // of the clamped range.
        if (remainingDx == 0) {
            return 0;
        }
        scrollOffset = newOffset;

        detachAndScrapAttachedViews(recycler); //先分离当前所有视图
        layoutChunk(recycler, state); // 按新的偏移量重新布局view

        // Example: scrollOffset 100, dx 50 and maxOffset 120 give newOffset 120, so the method
        // returns 20, the part of dx actually consumed.
        return remainingDx;
    }

    // 设置item间距
    public void setItemSpacing(int spacingPX) {
        // The new spacing takes effect at the next layout or scroll, because nothing here requests
        // a layout.
        this.itemSpacingPx = spacingPX;
    }
}
