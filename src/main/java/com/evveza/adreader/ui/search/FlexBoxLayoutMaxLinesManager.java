/*
 * The RecyclerView layout-manager counterpart of FlexBoxLayoutMaxLines: setMaxLine stores the
 * limit in this class, and getFlexLinesInternal drops every flex line past it. The limit starts at
 * -1, which means no trimming.
 */
package com.evveza.adreader.ui.search;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class FlexBoxLayoutMaxLinesManager extends FlexboxLayoutManager {
    /**
     * Any value of zero or less leaves all lines in place.
     */
    public int maxLines = -1;

    public FlexBoxLayoutMaxLinesManager(Context context) {
        super(context);
    }

    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> flexLines = super.getFlexLinesInternal();
        int count = flexLines.size();
        if (maxLines > 0 && count > maxLines) {
            // Clears the tail of the list the base class returned, so it keeps only the first
            // maxLines lines.
            List<FlexLine> subLines = flexLines.subList(maxLines, count);
            subLines.clear();
        }
        return flexLines;
    }

    @Override
    public void setMaxLine(int maxLines) {
        this.maxLines = maxLines;
    }

    @Override
    @Deprecated
    public int getMaxLine() {
        // Always reports -1; the real limit is read through getMaxLines.
        return -1;
    }
}
