// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator
// .indicators.LinePagerIndicator, published only outside Maven Central): a line under the
// current title that follows the pager. The line's rect and paint are the private fields "E" and
// "B": BookClassifyFragment and BookRankListFragment read them by those names through reflection.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title (less the x offset). */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's content (text), for IMeasurablePagerTitleView titles. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has the fixed line width, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final ArgbEvaluator argb = new ArgbEvaluator();
    private int mode = MODE_MATCH_EDGE;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private float yOffset;
    private float lineHeight;
    private float xOffset;
    private float lineWidth;
    private float roundRadius;
    private final Paint B = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PositionData> positions = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private final RectF E = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        B.setStyle(Paint.Style.FILL);
        B.setColor(Color.WHITE);
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(E, roundRadius, roundRadius, B);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        int current = Math.max(0, Math.min(position, positions.size() - 1));
        int next = Math.max(0, Math.min(position + 1, positions.size() - 1));
        PositionData cur = positions.get(current);
        PositionData nxt = positions.get(next);

        if (!colors.isEmpty()) {
            int c1 = colors.get(Math.abs(current) % colors.size());
            int c2 = colors.get(Math.abs(next) % colors.size());
            B.setColor((Integer) argb.evaluate(positionOffset, c1, c2));
        }

        float curLeft = left(cur);
        float curRight = right(cur);
        float nxtLeft = left(nxt);
        float nxtRight = right(nxt);
        E.left = curLeft + (nxtLeft - curLeft) * startInterpolator.getInterpolation(positionOffset);
        E.right = curRight + (nxtRight - curRight) * endInterpolator.getInterpolation(positionOffset);
        E.top = getHeight() - lineHeight - yOffset;
        E.bottom = getHeight() - yOffset;
        invalidate();
    }

    private float left(PositionData p) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return p.mContentLeft + xOffset;
            case MODE_EXACTLY:
                return p.mLeft + (p.width() - lineWidth) / 2f;
            default:
                return p.mLeft + xOffset;
        }
    }

    private float right(PositionData p) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return p.mContentRight - xOffset;
            case MODE_EXACTLY:
                return p.mLeft + (p.width() + lineWidth) / 2f;
            default:
                return p.mRight - xOffset;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList == null ? new ArrayList<>() : dataList;
    }

    public int getMode() {
        return mode;
    }

    /** One of MODE_MATCH_EDGE, MODE_WRAP_CONTENT, MODE_EXACTLY. */
    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    /** Paces the line's left edge while paging; null means linear. */
    public void setStartInterpolator(Interpolator interpolator) {
        this.startInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    /** Paces the line's right edge while paging; null means linear. */
    public void setEndInterpolator(Interpolator interpolator) {
        this.endInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public float getYOffset() {
        return yOffset;
    }

    /** Distance of the line from the bottom, in px. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Used in MODE_EXACTLY, in px. */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public Paint getPaint() {
        return B;
    }

    public List<Integer> getColors() {
        return colors;
    }

    /** The line's colour per title index (cycled), blended while paging. */
    public void setColors(Integer... colors) {
        this.colors = colors == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(colors));
        if (!this.colors.isEmpty()) {
            B.setColor(this.colors.get(0));
        }
    }
}
