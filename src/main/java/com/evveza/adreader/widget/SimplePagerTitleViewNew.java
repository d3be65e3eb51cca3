/*
 * Tab title for a MagicIndicator navigator: a centered, single-line, end-ellipsized TextView that
 * switches between two colors on selection. It reports the bounds of its text so the indicator can
 * be sized to the text rather than to the whole tab. Colors must be set through the setters; both
 * default to 0, which is a fully transparent color.
 */
package com.evveza.adreader.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import density.DensityUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class SimplePagerTitleViewNew extends TextView implements IMeasurablePagerTitleView {
    protected int selectedColor;
    protected int normalColor;

    public SimplePagerTitleViewNew(Context context) {
        super(context, null);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);

        // Adds 15dp of horizontal padding on each side and none vertically.
        int padding = DensityUtil.dip2px(context, 15.0);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    /**
     * There is no gradual color change while swiping; only onSelected and onDeselected change the
     * color.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    /**
     * Vertical bounds use the font's full top-to-bottom height centered in the view, not the
     * actual glyphs, and are measured from the view's own top, while the horizontal bounds include
     * getLeft. With a height of 100 and metrics spanning 30, the bottom is 50 + 15 = 65 and the
     * top is 35.
     */
    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    /**
     * For multi-line text, only the line with the most characters is measured, and the first one
     * wins a tie. Its pixel width is centered in the view: with left 200, width 120 and text width
     * 40, the result is 200 + 60 - 20 = 240.
     */
    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        String text = getText().toString();
        if (getText().toString().contains("\n")) {
            String[] texts = getText().toString().split("\\n");
            text = "";
            for (String s : texts) {
                if (s.length() > text.length()) {
                    text = s;
                }
            }
        }
        getPaint().getTextBounds(text, 0, text.length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    /**
     * Mirrors getContentLeft with the same longest-line choice; the same example gives 200 + 60 +
     * 20 = 280.
     */
    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        String text = getText().toString();
        if (getText().toString().contains("\n")) {
            String[] texts = getText().toString().split("\\n");
            text = "";
            for (String s : texts) {
                if (s.length() > text.length()) {
                    text = s;
                }
            }
        }
        getPaint().getTextBounds(text, 0, text.length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
