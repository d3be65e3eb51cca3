/*
 * A title view for a MagicIndicator pager that bolds the selected title and scales each title
 * between minScale and full size as the pager scrolls. Text is run through LanguageSwitcher's
 * toTraditional or toSimplified, chosen by LanguageUtil.isTraditional(), before display. Equality
 * and hashing depend only on minScale.
 */
package com.evveza.adreader.ui.main.rankList.newversion.view;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.evveza.common.util.LanguageUtil;

import util.DisplayUtil;

import java.util.Objects;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import language.LanguageSwitcher;

public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

    /**
     * Scale of a title that is fully away from selection; 1.0 disables scaling.
     */
    private float minScale = 0.9f;

    public ScaleTransitionPagerTitleView(Context context, float minScale) {
        super(context);
        this.minScale = minScale;
    }

    public ScaleTransitionPagerTitleView(Context context, float minScale, int padding) {
        super(context);
        // The padding argument is in dp and is converted to pixels, then applied to the left and
        // right only.
        int dp = DisplayUtil.dp2px(context, padding);
        setPadding(dp, 0, dp, 0);
        this.minScale = minScale;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {   // 进入相对位置
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // With minScale 0.9 and enterPercent 0.5, the scale is 0.9 + 0.1 × 0.5 = 0.95, reaching
        // 1.0 when fully entered.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {   // 离开相对位置
        // With minScale 0.8 and leavePercent 0.5, the scale is 1 + (−0.2 × 0.5) = 0.9.
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter: scale shrinks from full size at leavePercent 0 to minScale at 1.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ScaleTransitionPagerTitleView that = (ScaleTransitionPagerTitleView) o;
        // Float.compare counts NaN as equal to NaN and tells 0.0 from −0.0, unlike ==.
        return Float.compare(that.minScale, minScale) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(minScale);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's single-argument setText also lands here, so every text set is converted
        // before display.
        text = LanguageUtil.isTraditional() ? LanguageSwitcher.toTraditional((String) text) : LanguageSwitcher.toSimplified((String) text);
        super.setText(text, type);
    }
}
