/*
 * Narrows SectionedBaseAdapter to a single section that has a header and no section footer, and
 * keeps the global header off. The section header shows getSectionTitle in a view inflated from
 * the layout given to the constructor. The global footer appears only after setGlobalFooter(true)
 * and displays getHeaderText. Taps on it reach listener.onMoreRequested only while selected is
 * true and when the tap is not a fast repeat.
 */
package com.evveza.adreader.view.SectionedRecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.classify.adapter.SectionBookAdapter;
import com.evveza.common.ClickUtil;

public abstract class SectionedAdapter<VH extends RecyclerView.ViewHolder> extends SectionedBaseAdapter<ItemViewHolder, VH, RecyclerView.ViewHolder, TipsViewHolder, LoadErrorViewHolder2> {

    @LayoutRes
    private int layoutRes;
    @IdRes
    private int textViewId;
    protected SectionListener listener;

    public SectionedAdapter(@LayoutRes int layoutRes, @IdRes int textViewId) {
        super();
        this.layoutRes = layoutRes;
        this.textViewId = textViewId;
    }

    @LayoutRes
    protected int getLayoutRes() {
        return layoutRes;
    }

    @IdRes
    protected int getTextViewId() {
        return textViewId;
    }

    @Override
    protected int getSectionCount() {
        return 1;
    }

    @Override
    protected boolean isFooterVisible(int section) {
        return false;
    }

    @Override
    protected boolean hasSectionHeader(int section) {
        return true;
    }

    @Override
    protected void bindSectionFooterHolder(RecyclerView.ViewHolder sectionViewHolder, int section) {

    }

    @Override
    protected RecyclerView.ViewHolder createLoadingViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * The argument is ignored, so no global header is ever laid out; that is why
     * createHeaderViewHolder can return null.
     */
    @Override
    public void setGlobalHeader(boolean hasGlobalHeader) {
        super.setGlobalHeader(false);
    }

    @Override
    protected void bindGlobalFooter(LoadErrorViewHolder2 footerViewHolder) {
        // The footer text comes from getHeaderText and is colored by selected.
        footerViewHolder.bindTitle(getHeaderText(), selected);
    }

    @Override
    protected void bindGlobalHeader(TipsViewHolder headerViewHolder) {
    }

    @Override
    protected void bindSectionHeaderHolder(ItemViewHolder sectionViewHolder, int section) {
        sectionViewHolder.bindText(getSectionTitle());
    }

    @Override
    protected LoadErrorViewHolder2 createLoadErrorViewHolder(ViewGroup parent, int viewType) {
        View loadView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_book_store_item_load_error, parent, false);
        LoadErrorViewHolder2 holder = new LoadErrorViewHolder2(loadView, R.id.item_vh_text);
        // The click listener is set once when the footer is created, not on each bind.
        holder.itemView.setOnClickListener(view -> handleItemClick(view));
        return holder;
    }

    @Override
    protected TipsViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected ItemViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        // Classify book list (SectionBookAdapter) headers get a 20dp left padding.
        if (this instanceof SectionBookAdapter) {
            return new ItemViewHolder(itemView, getTextViewId(), 20);
        } else {
            return new ItemViewHolder(itemView, getTextViewId());
        }

    }

    protected abstract String getSectionTitle();

    /**
     * ClickUtil.isFastDoubleClick is keyed by the view id. A click it flags is dropped, and so is
     * any click while selected is false or no listener is set.
     */
    private void handleItemClick(View view) {
        if (!ClickUtil.isFastDoubleClick(view.getId())) {
            if (selected) {
                if (listener != null) {
                    listener.onMoreRequested();
                }
            }
        }
    }

    protected abstract String getHeaderText();
}
