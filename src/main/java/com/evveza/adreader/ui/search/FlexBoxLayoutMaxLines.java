/*
 * A FlexboxLayout that limits how many flex lines are laid out. The base class's own line limit is
 * moved into this class and switched off, and the extra lines are cut from the line list whenever
 * the base class reads it.
 */
package com.evveza.adreader.ui.search;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class FlexBoxLayoutMaxLines extends FlexboxLayout {
    private int maxLines = -1;

    public FlexBoxLayoutMaxLines(Context context) {
        this(context, null);
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        // Clearing a subList view removes those entries from the backing list in place: with 5
        // lines and maxLines 2, indices 2 to 4 are dropped and 2 lines remain.
        List<FlexLine> flexLines = super.getFlexLinesInternal();
        int count = flexLines.size();
        if (maxLines > 0 && count > maxLines) {
            List<FlexLine> subLines = flexLines.subList(maxLines, count);
            subLines.clear();
        }
        return flexLines;
    }

    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setMaxLine(int maxLines) {
        this.maxLines = maxLines;
    }

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Copies whatever limit the base class reports into this class, then sets the base limit
        // to -1 so that only the trimming above applies.
        setMaxLine(super.getMaxLine());
        super.setMaxLine(-1);
    }

    @Override
    @Deprecated
    public int getMaxLine() {
        return -1;
    }

}
