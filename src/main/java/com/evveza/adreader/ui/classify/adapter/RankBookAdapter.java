/*
 * Shows a one-section ranking list of books beneath the shared tag row and numbers the first three
 * entries. Callers fill it with setData or appendData, which turn the global footer off, or call
 * setHeader, which turns it on and stores the text the error row shows. The book list is the state
 * these calls share with the count and bind methods. Each bound row reports an exposure, and each
 * tap reports a click, through the filter callback held by the base class.
 */
package com.evveza.adreader.ui.classify.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.ui.classify.ClassifyFilterContracts;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.common.ClickUtil;

import java.util.HashMap;
import java.util.List;

public class RankBookAdapter extends BaseSectionAdapter<RankBookAdapter.RankBookViewHolder> {

    /**
     * A single tag list for the whole adapter; getTags returns it for any section.
     */
    private List<BookClassifyBean.SecondTabConfig.TagBean> tagList;
    private String sectionTitle;
    /**
     * Null until data arrives; getSectionItemCount treats null as zero rows.
     */
    List<BookVaultConditionSearchDataBean> bookList;
    private String headerText;

    public RankBookAdapter(int layoutRes, String sectionTitle,
                           ClassifyFilterContracts.FilterCallback conditionAdapterClickListener,
                           List<BookClassifyBean.SecondTabConfig.TagBean> mGlobalTagList,
                           HashMap<String, String> map) {

        super(layoutRes, conditionAdapterClickListener);
        tagList = mGlobalTagList;
        this.sectionTitle = sectionTitle;
        // Fills the base class's selectedTags so the tag row can mark the chosen tags.
        selectedTags = map;
    }

    @Override
    protected List<BookClassifyBean.SecondTabConfig.TagBean> getTags(int section) {
        return tagList;
    }

    @Override
    protected int getSectionItemCount(int section) {
        return bookList == null ? 0 : bookList.size();
    }

    @Override
    protected int getSectionCount() {
        // Always one section, so section arguments are never used to pick data.
        return 1;
    }

    public List<BookVaultConditionSearchDataBean> getData() {
        return bookList;
    }

    @Override
    protected String getHeaderText() {
        // Text is returned only while the global footer is on, so after setData or appendData the
        // error row gets null.
        return hasGlobalFooter ? headerText : null;
    }

    @Override
    protected String getSectionTitle() {
        return sectionTitle;
    }

    /**
     * Turns the footer on, stores the text and selected flag, then redraws; books already in
     * bookList are kept.
     */
    public void setHeader(String text, boolean selected) {
        setGlobalFooter(true);
        headerText = text;
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void appendData(List<BookVaultConditionSearchDataBean> books) {
        // A null or empty page returns early and leaves the footer and rows unchanged.
        if (books == null || books.size() == 0) {
            return;
        }
        if (bookList == null) {
            // The first page is kept as the caller's own list object, so later addAll calls grow
            // that same list.
            bookList = books;
        } else {
            bookList.addAll(books);
        }
        setGlobalFooter(false);
        notifyDataSetChanged();
    }


    @Override
    protected void bindItemViewHolder(@NonNull RankBookViewHolder holder, int section, int relativePosition) {
        // relativePosition indexes bookList directly because there is only one section.
        BookVaultConditionSearchDataBean book = bookList.get(relativePosition);
        ImageLoader.loadCenterCropRounded(holder.coverView, book.getBookPic(), 5);
        holder.nameView.setText(book.getBookName());

        // The recommendation wins, and the intro is the fallback; a book with an empty recommend
        // shows its intro.
        if (TextUtils.isEmpty(book.getRecommend())) {
            holder.descView.setText(book.getIntro());
        } else {
            holder.descView.setText(book.getRecommend());
        }
        // The category label and its dot divider hide together when the book has no category or
        // tag text.
        holder.authorView.setVisibility(TextUtils.isEmpty(book.getClassifyOrTag()) ? View.GONE : View.VISIBLE);
        holder.dividerView.setVisibility(TextUtils.isEmpty(book.getClassifyOrTag()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(book.getClassifyOrTag())) {
            holder.authorView.setText(book.getClassifyOrTag());
        }
        // A fullFlag of 0 shows not finished, and any other value shows finished.
        holder.stateView.setText(book.getFullFlag() == 0 ?
                R.string.book_detail_not_finish : R.string.book_detail_finish);
        holder.endBottomView.setText(book.wordsDesc);
        // 前三名显示排名序号
        if (relativePosition <= 2) {
            holder.rankNumView.setVisibility(View.VISIBLE);
            holder.rankNumView.setText(String.valueOf(relativePosition + 1));
        } else {
            holder.rankNumView.setVisibility(View.GONE);
        }
        // The book is stored on the row so the holder's click handler can read it back from the
        // view.
        holder.itemView.setTag(book);
        if (actionListener != null) {
            // Runs on every bind, so a row scrolled back into view reports again.
            actionListener.onBookExposed(book);
        }
    }

    @Override
    protected RankBookViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Book rows always use this fixed layout; the constructor's layout is only for the tag
        // row.
        View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_classify_rank_book2, parent, false);
        return new RankBookViewHolder(emptyView);
    }


    /**
     * Replaces the list without copying it and clears the footer; null gives zero rows.
     */
    public void setData(List<BookVaultConditionSearchDataBean> books) {
        bookList = books;
        setGlobalFooter(false);
        notifyDataSetChanged();
    }

    /**
     * Being an inner class, it reads the adapter's actionListener, and the click handler is
     * attached only if that listener was non-null when the holder was created.
     */
    class RankBookViewHolder extends RecyclerView.ViewHolder {

        ImageView coverView;
        TextView nameView;//书名
        TextView descView;//书籍简介
        TextView authorView;//分类或标签
        TextView stateView;//书籍状态
        TextView endBottomView;//字数
        TextView rankNumView;//排名
        View dividerView;//分隔 dot view

        public RankBookViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            nameView = itemView.findViewById(R.id.tv_name);
            descView = itemView.findViewById(R.id.tv_des);
            authorView = itemView.findViewById(R.id.tv_author);
            stateView = itemView.findViewById(R.id.tv_state);
            endBottomView = itemView.findViewById(R.id.tv_end_bottom);
            rankNumView = itemView.findViewById(R.id.tv_rank_num);
            dividerView = itemView.findViewById(R.id.v_dis);

            if (actionListener != null) {
                itemView.setOnClickListener(new ClickUtil.CheckDoubleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the book that bindItemViewHolder stored as the tag, so a click
                        // reports the row's current book.
                        Object obj = v.getTag();
                        if (obj instanceof BookVaultConditionSearchDataBean) {
                            BookVaultConditionSearchDataBean book = (BookVaultConditionSearchDataBean) obj;
                            actionListener.onBookClick(book);
                        }
                    }
                }));
            }
        }
    }
}
