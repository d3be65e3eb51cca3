/*
 * Separates the banner list's date groups. getItemOffsets adds an 8 dp top gap at each even
 * adapter position after the first, except bottom-tip and error-footer rows, and onDraw paints a
 * light gray strip above each visible child after the first.
 */
package com.evveza.adreader.ui.main.bookstore.bannerlist;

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
import com.evveza.adreader.viewHolder.bookStore.BottomImgTipViewHolder;
import com.evveza.adreader.viewHolder.bookVault.LoadErrorViewHolder;

public class RankBannerListDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    /**
     * 8 dp converted to pixels once; it sets both the gap size and the painted strip's height.
     */
    private final int offset;

    public RankBannerListDecoration(Context context) {
        paint.setColor(context.getResources().getColor(R.color.color_fff2f2f2));
        offset = AppInfoUtil.dpToPx(8.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Every holder created by this list's adapter extends BaseViewHolder, so this cast holds
        // here.
        BaseViewHolder viewHolder = (BaseViewHolder) parent.getChildViewHolder(view);
        int position = parent.getChildAdapterPosition(view);

        // The presenter emits header and banner pairs, so even positions hold date headers.
        // Positions 2, 4 and 6 get the gap and position 0 does not, which parts each date group
        // from the previous banner.
        if (position != 0 && position % 2 == 0) {
            if (viewHolder instanceof BottomImgTipViewHolder) {
                return;
            }

            if (viewHolder instanceof LoadErrorViewHolder) {
                return;
            }

            outRect.top = offset;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        int viewLeft = parent.getPaddingLeft();
        int viewRight = parent.getWidth() - parent.getPaddingRight();

        // Fill the gap above each child (except the first) with the divider color
        for (int i = 1; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            c.drawRect(viewLeft, childView.getTop(), viewRight, childView.getTop() - offset, paint);
        }
    }
}
