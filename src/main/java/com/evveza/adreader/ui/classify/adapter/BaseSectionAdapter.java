/*
 * Supplies the shared pieces of the classify screen's sectioned book lists: a tag-filter row, a
 * section header with tips text and a load-error row, while subclasses supply the book rows and
 * their data. Subclasses return the tag list, header text and section title through the abstract
 * getters, and the bind methods read those getters each time a holder is bound. The filter
 * callback and the selectedTags map go to every tag row, so tag events reach the same listener the
 * subclass uses for book events. Tapping the error row asks the listener to reset, but only while
 * the inherited selected flag is set.
 */
package com.evveza.adreader.ui.classify.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.classify.ClassifyFilterContracts;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.view.SectionedRecyclerview.LoadErrorViewHolder2;
import com.evveza.adreader.view.SectionedRecyclerview.SectionHeaderViewHolder;
import com.evveza.adreader.view.SectionedRecyclerview.TagSectionedAdapter;
import com.evveza.common.ClickUtil;

import java.util.HashMap;
import java.util.List;

/**
 * VH is the book-row holder type chosen by the subclass; the tag row is always a TagViewHolder,
 * and the header and error rows use fixed holder types.
 */
public abstract class BaseSectionAdapter<VH extends RecyclerView.ViewHolder> extends
                                  TagSectionedAdapter<TagViewHolder,
        VH, RecyclerView.ViewHolder, SectionHeaderViewHolder, LoadErrorViewHolder2> {

    /**
     * Receives tag, reset and book events and may be null, so each use in these adapters checks it
     * first.
     */
    protected ClassifyFilterContracts.FilterCallback actionListener;

    @LayoutRes
    private int layoutResId;

    /**
     * Stays null unless a subclass or caller assigns it; RankBookAdapter fills it from its
     * constructor argument, and it is handed to the tag row on every bind.
     */
    public HashMap<String, String> selectedTags;


    /**
     * The layout id is used only to inflate the tag row, not the book rows.
     */
    public BaseSectionAdapter(@LayoutRes int layoutResId,
                              ClassifyFilterContracts.FilterCallback listener) {

        this.layoutResId = layoutResId;
        this.actionListener = listener;
    }

    /**
     * @return 数据集合
     */
    protected abstract List<BookClassifyBean.SecondTabConfig.TagBean> getTags(int section);


    protected abstract String getHeaderText();

    protected abstract String getSectionTitle();



    @LayoutRes
    protected int getLayoutRes() {
        return layoutResId;
    }

    @Override
    protected boolean isFooterVisible(int section) {
        // Sections never draw a footer of their own.
        return false;
    }

    @Override
    protected boolean hasTagView(int section) {
        // Every section gets a tag row.
        return true;
    }


    @Override
    protected void bindLoadingViewHolder(RecyclerView.ViewHolder loadingViewHolder, int relativePosition) {

    }

    @Override
    protected RecyclerView.ViewHolder createLoadingViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void bindLoadErrorViewHolder(LoadErrorViewHolder2 holder) {
        // Passes the subclass text, which the book adapters return only while their global footer
        // is on, together with the selected flag that also gates the retry tap.
        holder.bindTitle(getHeaderText(), selected);
    }

    @Override
    protected void bindHeaderViewHolder(SectionHeaderViewHolder holder) {
        holder.bindTips(getSectionTitle());
    }

    @Override
    protected void bindTagViewHolder(TagViewHolder holder, int relativePosition) {
        // relativePosition is passed as getTags's section argument; RankBookAdapter ignores it and
        // returns its single list. The callback and selected map are handed over again on every
        // bind because holders are recycled.
        holder.bindData(getTags(relativePosition), actionListener, selectedTags, getSectionTitle());
    }

    @Override
    protected LoadErrorViewHolder2 createLoadErrorViewHolder(ViewGroup parent, int viewType) {
        View loadingErrorView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .fragment_book_store_item_load_error, parent, false);
        LoadErrorViewHolder2 holder = new LoadErrorViewHolder2(loadingErrorView, R
                .id.item_vh_text);
        // Taps anywhere on the error row go to the retry handler.
        holder.itemView.setOnClickListener(this::onRetryClick);
        return holder;
    }

    private void onRetryClick(View v) {
        // Taps that ClickUtil flags as a fast double click on this view id are ignored.
        if (ClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        // A reset is requested only when the error row was shown in a selected state; with
        // selected false, or no listener, the tap does nothing.
        if (selected && actionListener != null) {
            actionListener.onReset();
        }
    }

    @Override
    protected SectionHeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View loadingErrorView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_classify_recycler_head_tips, parent, false);
        return new SectionHeaderViewHolder(loadingErrorView, R.id.headTV);
    }

    @Override
    protected TagViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        // The tag row uses the constructor's layout, so each adapter instance can choose its own
        // tag layout.
        View emptyView = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return new TagViewHolder(emptyView);
    }


}
