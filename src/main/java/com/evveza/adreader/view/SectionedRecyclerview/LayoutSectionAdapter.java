/*
 * Fixes the holder types of SectionedBaseAdapter for a layout where every section has a header and
 * none has a footer. Section headers are inflated from the layout and text view id given to the
 * constructor, and they show getItemText for their section. The global header shows getHeaderText
 * in a tips view. The global footer shows getFooterText, colored by the selected flag. Subclasses
 * still supply the section and item counts and the item holders.
 */
package com.evveza.adreader.view.SectionedRecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;

public abstract class LayoutSectionAdapter<VH extends RecyclerView.ViewHolder> extends SectionedBaseAdapter<ItemViewHolder, VH, RecyclerView.ViewHolder, TipsViewHolder, LoadErrorViewHolder2> {

    @LayoutRes
    private int layoutRes;
    @IdRes
    private int textViewId;

    public LayoutSectionAdapter(@LayoutRes int layoutRes, @IdRes int textViewId) {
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


    /**
     * No section footer is ever laid out, so createLoadingViewHolder and bindSectionFooterHolder
     * below are never reached.
     */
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


    @Override
    protected void bindGlobalFooter(LoadErrorViewHolder2 footerViewHolder) {
        // selected picks the theme color or the grey color for the footer text.
        footerViewHolder.bindTitle(getFooterText(), selected);
    }

    @Override
    protected void bindGlobalHeader(TipsViewHolder headerViewHolder) {
        headerViewHolder.bindTips(getHeaderText());
    }

    @Override
    protected void bindSectionHeaderHolder(ItemViewHolder sectionViewHolder, int section) {
        // getItemText receives the section index here, not an item position.
        sectionViewHolder.bindText(getItemText(section));
    }

    /**
     * Whether the global header and footer appear at all is set through setGlobalHeader and
     * setGlobalFooter on the base class.
     */
    @Override
    protected LoadErrorViewHolder2 createLoadErrorViewHolder(ViewGroup parent, int viewType) {
        View loadView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_book_store_item_load_error, parent, false);
        return new LoadErrorViewHolder2(loadView, R.id.item_vh_text);
    }

    @Override
    protected TipsViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View tipsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_recycler_head_tips, parent, false);
        return new TipsViewHolder(tipsView, R.id.headTV);
    }

    @Override
    protected ItemViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return new ItemViewHolder(itemView, getTextViewId());
    }

    protected abstract String getItemText(int position);


    protected abstract String getHeaderText();

    protected abstract String getFooterText();
}
