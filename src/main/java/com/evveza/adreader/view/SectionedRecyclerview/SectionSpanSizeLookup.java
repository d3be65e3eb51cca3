/*
 * Tells a GridLayoutManager how many columns each row of a sectioned adapter takes: global and
 * section headers and footers fill a whole row, and items take one column.
 */
package com.evveza.adreader.view.SectionedRecyclerview;

import androidx.recyclerview.widget.GridLayoutManager;

public class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    protected SectionedBaseAdapter<?,?,?,?,?> adapter;
    protected GridLayoutManager layoutManager;

    public SectionSpanSizeLookup(SectionedBaseAdapter<?,?,?,?,?> adapter, GridLayoutManager layoutManager) {
        this.adapter       = adapter;
        this.layoutManager = layoutManager;
    }

    /**
     * Example with 3 spans and a global header: position 0 returns 3. Position 1 maps to table
     * index 0, which is a section header, so it also returns 3.
     */
    @Override
    public int getSpanSize(int position) {
        if (adapter.isGlobalHeaderPosition(position)) {
            return layoutManager.getSpanCount();
        }

        if (adapter.isGlobalFooterPosition(position)) {
            return layoutManager.getSpanCount();
        }

        // The adapter's tables leave out the global header, so positions shift down by one when it
        // is present.
        int i = position;
        if (adapter.hasGlobalHeader) {
            i = position - 1;
        }
        if (adapter.isSectionHeader(i) || adapter.isSectionFooter(i)) {
            return layoutManager.getSpanCount();
        }

        return 1;
    }
}
