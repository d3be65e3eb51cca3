package com.evveza.common.ui.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * Checkable text view with a click-report hook: reportClick records the click through
 * getClickTrackUrl, which tracking subclasses override (this class tracks nothing and returns "").
 */
public class YYCheckedTextView extends AppCompatCheckedTextView {

    public YYCheckedTextView(Context context) {
        super(context);
    }

    public YYCheckedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YYCheckedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Records one click and returns its event URL; "" when untracked.
     */
    public String getClickTrackUrl() {
        return "";
    }

    /**
     * Records one click.
     */
    public void reportClick() {
        getClickTrackUrl();
    }
}
