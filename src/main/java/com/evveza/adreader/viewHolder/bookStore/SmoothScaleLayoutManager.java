/*
 * Lays out children in a horizontal row and shrinks each child according to how far its left edge
 * sits from the list's left padding. The child at the start is full size, and children further
 * right get smaller, down to 72/110 of full size. The scaling runs after every layout pass and
 * after every horizontal scroll, once super has moved the children. Children from the third
 * attached one onward are also shifted left to take up part of the gap their shrinking leaves.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.YYLog;

public class SmoothScaleLayoutManager extends LinearLayoutManager {

    // 最大缩放比例和最小缩放比例
    private final float maxScale = 1.0f;
    /**
     * About 0.655, the ratio of a 72dp item to a 110dp one.
     */
    private final float minScale = 72 * 1.0f / 110;
    private final int forwardOffsetPx;

    public SmoothScaleLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
        // Half the pixel width difference between 110dp and 72dp, truncated by integer division.
        forwardOffsetPx = (AppInfoUtil.dpToPx(110.0f) - AppInfoUtil.dpToPx(72.0f)) / 2;
    }

    /**
     * 核心方法：应用平滑缩放效果
     * 基于子View左边缘到RecyclerView左边缘的距离计算缩放比例
     * @param dx 本次滑动的偏移量，用于区分滑动方向
     */
    private void applySmoothScale(int dx) {
        int childCount = getChildCount();

        // 获取RecyclerView左内边距
        int parentLeft = getPaddingLeft();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) continue;

            // 获取子View左边缘的X坐标
            int childLeft = getDecoratedLeft(child);

            YYLog.logE("SmoothScaleLayoutManager", " dx = " + dx);

            // 计算子View左边缘与RecyclerView左边缘的偏移量
            // 当偏移量为0时，表示子View左边缘与RecyclerView左边缘对齐，缩放比例为最大
            int offsetFromLeft = Math.max(0, childLeft - parentLeft);

            // 计算需要减少的比例：偏移量 / 子View宽度 * 最大减小比例
            float scaleReduction = offsetFromLeft * 1.0f / child.getWidth() * (maxScale - minScale);
            // 当前缩放比例 = maxScale - 减少的比例，限制在最小和最大缩放比例之间
            float scale = Math.max(minScale, Math.min(maxScale, maxScale - scaleReduction));

            // 设置child的底部中心为锚点
            child.setPivotX(child.getWidth() / 2.0f);
            // With the pivot at the bottom center, shrunken children keep their bottom edge on a
            // common line.
            child.setPivotY(child.getHeight());

            // 应用缩放
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Indexes count attached children, not adapter positions. Child 2 moves left by
            // forwardOffsetPx and later ones by twice that, child 1 moves right by -dx only while
            // dx is negative, and child 0 is never shifted.
            if (i >= 2) {
                if (i == 2) {
                    child.setTranslationX(-forwardOffsetPx);
                } else {
                    child.setTranslationX(-forwardOffsetPx * 2);
                }
            } else {
                if (i == 1) {
                    if (dx < 0) {
                        child.setTranslationX(Math.max(-dx, 0));
                    } else {
                        child.setTranslationX(0);
                    }
                } else {
                    child.setTranslationX(0);
                }
            }

        }
    }

    @Override
    public void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Passing 0 as dx means the second child gets no shift after a layout pass.
        applySmoothScale(0);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // super scrolls first so getDecoratedLeft reads the new positions, and the distance
        // actually consumed, not the requested dx, is returned.
        int scrolledBy = super.scrollHorizontallyBy(dx, recycler, state);
        applySmoothScale(dx);
        return scrolledBy;
    }
}
