/*
 * Lists books in one section built on SectionedAdapter, reusing the ranking row layout but hiding
 * its rank number, second divider and bottom text. As in the ranking adapter, setData and
 * appendData replace or extend the shared book list and turn the global footer off, while
 * setHeader turns it on with a message and the selected flag. Exposure and click events go through
 * the inherited listener, which is cast to ClassifyFilterContracts.ConditionItemListener.
 */
package com.evveza.adreader.ui.classify.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.ui.classify.ClassifyFilterContracts;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.SectionedRecyclerview.SectionedAdapter;
import com.evveza.common.ClickUtil;

import java.util.List;

public class SectionBookAdapter extends SectionedAdapter<SectionBookAdapter.SectionBookViewHolder> {



    private String sectionTitle;
    List<BookVaultConditionSearchDataBean> bookList;
    private String headerText;
    private boolean showHeader;

    /**
     * layoutRes and tvTipsId go to SectionedAdapter; the book rows inflate their own fixed layout.
     */
    public SectionBookAdapter(@LayoutRes int layoutRes, @IdRes int tvTipsId, boolean showHeader,
                              String sectionTitle, ClassifyFilterContracts.ConditionItemListener
            conditionAdapterClickListener) {
        super(layoutRes, tvTipsId);
        // Stored in the inherited listener field; the bind and click code cast it back to
        // ConditionItemListener.
        listener = conditionAdapterClickListener;
        this.sectionTitle = sectionTitle;
        this.showHeader = showHeader;
    }

    @Override
    protected int getSectionItemCount(int section) {
        // A null list counts as zero rows.
        return bookList == null ? 0 : bookList.size();
    }

    public List<BookVaultConditionSearchDataBean> getData() {
        return bookList;
    }

    @Override
    protected String getHeaderText() {
        // Returns the text only while the global footer is on; once setData or appendData clears
        // it, the result is null.
        return hasGlobalFooter ? headerText : null;
    }

    @Override
    protected String getSectionTitle() {
        return sectionTitle;
    }

    /**
     * Turns the footer on, stores the message and selected flag, and redraws without touching
     * bookList.
     */
    public void setHeader(String text, boolean selected) {
        setGlobalFooter(true);
        headerText = text;
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void appendData(List<BookVaultConditionSearchDataBean> books) {
        // A null or empty page returns early, keeping the footer and rows as they were.
        if (books == null || books.size() == 0) {
            return;
        }
        if (bookList == null) {
            // The first page is adopted as the caller's own list, which later pages are added
            // into.
            bookList = books;
        } else {
            bookList.addAll(books);
        }
        setGlobalFooter(false);
        notifyDataSetChanged();
    }


    @Override
    protected void bindItemViewHolder(@NonNull SectionBookViewHolder holder, int section, int relativePosition) {
        // There is one list, so relativePosition indexes it directly.
        BookVaultConditionSearchDataBean book = bookList.get(relativePosition);
        ImageLoader.loadCenterCropRounded(holder.coverView, book.getBookPic(), 5);
        holder.nameView.setText(book.getBookName());

        // Shows the recommendation when present, otherwise the intro.
        if (TextUtils.isEmpty(book.getRecommend())) {
            holder.descView.setText(book.getIntro());
        } else {
            holder.descView.setText(book.getRecommend());
        }
        // The label and its dot divider are shown or hidden together, depending on whether the
        // category or tag text is empty.
        holder.authorView.setVisibility(TextUtils.isEmpty(book.getClassifyOrTag()) ? View.GONE : View.VISIBLE);
        holder.dividerView.setVisibility(TextUtils.isEmpty(book.getClassifyOrTag()) ? View.GONE :View.VISIBLE);
        if (!TextUtils.isEmpty(book.getClassifyOrTag())) {
            holder.authorView.setText(book.getClassifyOrTag());
        }
        // Here stateView shows the word-count text, which the ranking adapter puts in its bottom
        // view.
        holder.stateView.setText(book.wordsDesc);
        holder.itemView.setTag(book);
        // Exposure is reported on every bind, including when a row is rebound after scrolling.
        if (listener != null) {
            ((ClassifyFilterContracts.ConditionItemListener) listener).onBookExposed(book);
        }
    }

    @Override
    protected SectionBookViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Same row layout as the ranking adapter, which is why the holder hides the parts this
        // list does not use.
        View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_classify_rank_book2, parent, false);
        return new SectionBookViewHolder(emptyView);
    }


    /**
     * Replaces the list reference and clears the footer; null gives zero rows.
     */
    public void setData(List<BookVaultConditionSearchDataBean> books) {
        bookList = books;
        setGlobalFooter(false);
        notifyDataSetChanged();
    }

    class SectionBookViewHolder extends RecyclerView.ViewHolder {

        ImageView coverView;
        TextView nameView;//书名
        TextView descView;//书籍简介
        TextView authorView;//分类或标签
        TextView stateView;//字数

        View dividerView;//分隔 dot view

        /**
         * The unused parts of the shared layout are hidden once at creation, because binding never
         * touches them.
         */
        public SectionBookViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            nameView = itemView.findViewById(R.id.tv_name);
            descView = itemView.findViewById(R.id.tv_des);
            authorView = itemView.findViewById(R.id.tv_author);
            stateView = itemView.findViewById(R.id.tv_state);
            itemView.findViewById(R.id.tv_rank_num).setVisibility(View.GONE);
            itemView.findViewById(R.id.v_dis2).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_end_bottom).setVisibility(View.GONE);

            dividerView = itemView.findViewById(R.id.v_dis);
            // The click handler is attached only if a listener was set before this holder was
            // created, and the book comes from the row's tag.
            if (listener != null) {
                itemView.setOnClickListener(new ClickUtil.CheckDoubleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object obj = v.getTag();
                        if (obj instanceof BookVaultConditionSearchDataBean) {
                            BookVaultConditionSearchDataBean book = (BookVaultConditionSearchDataBean) obj;
                            ((ClassifyFilterContracts.ConditionItemListener)listener).onBookClick(book);
                        }
                    }
                }));
            }
        }
    }
}
