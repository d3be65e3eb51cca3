package com.evveza.adreader.view;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Text tab title that switches both colour and text size (sp) between its normal and selected
 * state.
 */
public class PicPagerTitleView extends SimplePagerTitleView {

    private float normalSize = 16;
    private float selectedSize = 16;

    public PicPagerTitleView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
    }

    public void setNormalSize(float sizeSp) {
        this.normalSize = sizeSp;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public void setSelectedSize(float sizeSp) {
        this.selectedSize = sizeSp;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
        getPaint().setFakeBoldText(false);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize);
        getPaint().setFakeBoldText(true);
    }
}
