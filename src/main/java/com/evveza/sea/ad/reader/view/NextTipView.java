package com.evveza.sea.ad.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "turn the page to continue reading" tip under the reader's ad page, in the page's style.
 */
public class NextTipView extends AppCompatTextView {
    private int pageStyle;
    private boolean night;

    public NextTipView(Context context) {
        super(context);
        init();
    }

    public NextTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NextTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        if (getText() == null || getText().length() == 0) {
            setText("滑动继续阅读");
        }
    }

    /** Shows or hides the tip for the given page style. */
    public void setTipVisible(boolean visible, int pageStyle) {
        this.pageStyle = pageStyle;
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Colours the tip for night mode or the day page style. */
    public void applyStyle(boolean night, int pageStyle) {
        this.night = night;
        this.pageStyle = pageStyle;
        setTextColor(night ? Color.parseColor("#80FFFFFF") : Color.parseColor("#80000000"));
    }

    public int getPageStyle() {
        return pageStyle;
    }

    public boolean isNight() {
        return night;
    }
}
