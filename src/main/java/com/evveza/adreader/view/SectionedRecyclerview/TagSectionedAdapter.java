package com.evveza.adreader.view.SectionedRecyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * SectionedBaseAdapter whose section header is a row of tags: H is the tag row, VH the item, F the
 * section footer (loading row), HV the global header (tips) and FV the global footer (load error
 * or "no more" row).
 */
public abstract class TagSectionedAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder,
        HV extends RecyclerView.ViewHolder,
        FV extends RecyclerView.ViewHolder> extends SectionedBaseAdapter<H, VH, F, HV, FV> {

    /** Whether the section starts with a tag row. */
    protected abstract boolean hasTagView(int section);

    protected abstract void bindTagViewHolder(H holder, int relativePosition);

    protected abstract void bindLoadingViewHolder(F loadingViewHolder, int relativePosition);

    protected abstract void bindHeaderViewHolder(HV holder);

    protected abstract void bindLoadErrorViewHolder(FV holder);

    @Override
    protected final boolean hasSectionHeader(int section) {
        return hasTagView(section);
    }

    @Override
    protected final void bindSectionHeaderHolder(H sectionViewHolder, int section) {
        bindTagViewHolder(sectionViewHolder, section);
    }

    @Override
    protected final void bindSectionFooterHolder(F sectionViewHolder, int section) {
        bindLoadingViewHolder(sectionViewHolder, section);
    }

    @Override
    protected final void bindGlobalHeader(HV headerViewHolder) {
        bindHeaderViewHolder(headerViewHolder);
    }

    @Override
    protected final void bindGlobalFooter(FV footerViewHolder) {
        bindLoadErrorViewHolder(footerViewHolder);
    }
}
