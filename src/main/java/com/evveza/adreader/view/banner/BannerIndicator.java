/*
 * Shows a row of dot images that marks which banner page is current, using the selected state of
 * each dot's image. setIndicatorCount rebuilds the dots with the first one selected, and
 * setCurrentIndicator moves the selection afterwards. The dot drawable and the spacing come from
 * optional XML attributes, read once at construction.
 */
package com.evveza.adreader.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;

public class BannerIndicator extends LinearLayout {
    private int itemResId = 0;
    private int itemSpacing = 15;
    /**
     * Index of the selected dot; -1 means no dot is selected yet.
     */
    private int currentIndex = -1;

    public BannerIndicator(Context context) {
        super(context);
        init(context, null);
    }
    

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
            // Spacing is in pixels (default 15); the drawable is the dot.
            itemSpacing = array.getDimensionPixelOffset(R.styleable.BannerIndicator_indicatorItemSpacing, itemSpacing);
            itemResId = array.getResourceId(R.styleable.BannerIndicator_indicatorItemDrawable, itemResId);
            array.recycle();
        }
    }
    private void updateItemParams() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setLayoutParams(createItemParams(i));
        }
    }

    /**
     * Only items after the first get a leading margin, so spacing sits between dots and not before
     * the first one. With spacing 15, three dots get margins 0, 15 and 15. In vertical orientation
     * the margin goes on top instead.
     */
    protected LinearLayout.LayoutParams createItemParams(int position) {
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position > 0) {
            if (getOrientation() == HORIZONTAL) {
                params.leftMargin = itemSpacing;
            } else {
                params.topMargin = itemSpacing;
            }
        }
        return params;
    }

    /**
     * Ignores a repeated index and any index outside the current dots. Otherwise it deselects the
     * old dot, selects the new one and reapplies the layout params. The index is recorded last.
     */
    public void setCurrentIndicator(int currentIndex) {
        if (currentIndex == this.currentIndex)return;
        if (currentIndex < 0 || currentIndex >= getChildCount()) return;
        getChildAt(this.currentIndex).setSelected(false);
        getChildAt(currentIndex).setSelected(true);
        updateItemParams();
        this.currentIndex = currentIndex;
    }

    /**
     * Each call drops the old dots and resets the index before building count new ones, and a
     * count of 0 or less leaves the row empty. The row is made visible, then hidden again when
     * there is only one dot.
     */
    public void setIndicatorCount(int count) {
        try {
            removeAllViews();
            currentIndex = -1;
            if (count <= 0)return;
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(itemResId);
                if(i == 0){
                    imageView.setSelected(true);
                    currentIndex = i;
                }
                addView(imageView, createItemParams(i));
            }
            setVisibility(VISIBLE);
            if(count <= 1){
                setVisibility(GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
