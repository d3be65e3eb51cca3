/*
 * Shows the user's local reading history in a RecyclerView through SectionedAdapter, as one
 * section of BookReadHistoryItem rows. setData sets the history list and rebuilds shelfMap by book
 * id, and appendItems can only extend a list that setData has already set. When binding a row, its
 * shelf membership picks the button style and decides whether the author line shows reading
 * progress or the author name, and the state line shows the last read time. setSelection toggles
 * edit mode with its chosen ids, and taps pass the tagged record to the callbacks.
 */
package com.evveza.adreader.ui.readhistory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.readhistory.ReadHistoryContract;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.SectionedRecyclerview.SectionedAdapter;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.Util;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"UnusedDeclaration"})
public class ReadHistoryAdapter extends SectionedAdapter<ReadHistoryAdapter.HistoryViewHolder> {

    // Read when each holder is built; a holder built while this is null has no click listeners.
    protected ReadHistoryContract.HistoryItemActions callbacks;
    private final Context context;
    private String keyword;

    // Book id to shelf entry, rebuilt only by setData; membership here drives the button, the
    // shelf tag and the author-line text.
    private final Map<Integer, BookShelfItem> shelfMap = new HashMap<>();
    // Stored by reference from setData, and appendItems adds into that same list.
    List<BookReadHistoryItem> historyItems;


    private List<BookShelfItem> shelfItems;

    // May be null; binding treats null as "nothing selected".
    private List<Integer> selectedIds;
    private boolean editMode = false;

    public ReadHistoryAdapter(Context context, ReadHistoryContract.HistoryItemActions callbacks) {
        super(0, 0);
        this.context = context;
        this.callbacks = callbacks;

        setGlobalHeader(false);
    }

    @Override
    protected int getSectionItemCount(int section) {
        // One section holding the whole history list; a null list gives zero rows.
        return historyItems == null ? 0 : historyItems.size();
    }

    @Override
    protected boolean hasSectionHeader(int section) {
        return false;
    }

    @Override
    public boolean isFooterVisible(int section) {
        return false;
    }

    public boolean isItemFooter(int section) {
        return false;
    }

    // setKeyword sets the footer flag, and setData and appendItems clear it, so the keyword shows
    // only after a keyword search and before the next load.
    @Override
    protected String getHeaderText() {
        // The keyword is returned only while the global footer is on. Otherwise the header gets no
        // title.
        return hasGlobalFooter ? keyword : null;
    }

    @Override
    protected String getSectionTitle() {
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every position gets span size 12, whatever its type.
                    return 12;
                }
            });
        }
    }

    // Sets the footer before storing the keyword so the full refresh shows it in the header.
    public void setKeyword(String keyword, boolean selected) {
        setGlobalFooter(true);
        this.keyword = keyword;
        this.selected = selected;
        notifyDataSetChanged();
    }

    // Pages are dropped unless setData has set a list first; shelfItems is stored regardless, but
    // shelfMap stays as setData built it.
    public void appendItems(List<BookShelfItem> shelfItems, List<BookReadHistoryItem> historyItems) {
        this.shelfItems = shelfItems;
        if (this.historyItems == null || historyItems == null || historyItems.size() == 0) {
            return;
        }
        this.historyItems.addAll(historyItems);
        setGlobalFooter(false);
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemViewHolder(HistoryViewHolder holder, int section, int position) {
        try {
            if (historyItems == null || historyItems.size() == 0 || holder == null || shelfMap == null)
                return;

            // Position indexes historyItems directly.
            BookReadHistoryItem bookId = historyItems.get(position);
            // The tag tells the click handlers which record this recycled row now shows.
            holder.itemView.setTag(bookId);

            // After each bind this holds only this row's book id.
            holder.selectedIds.clear();
            holder.selectedIds.add(bookId.getBookId());

            if (editMode) {
                holder.actionView.setVisibility(View.GONE);
                holder.selectIconView.setVisibility(View.VISIBLE);
                if (shelfMap.containsKey(bookId.getBookId())) {//已经加入书架直接显示
                    holder.shelfTagView.setVisibility(View.VISIBLE);
                } else {
                    holder.shelfTagView.setVisibility(View.GONE);
                }

                // With null selectedIds, every row shows the gray unselected icon.
                if (selectedIds != null && selectedIds.contains(bookId.getBookId())) {
                    holder.selectIconView.setImageResource(R.drawable.vector_book_shelf_sel);
                } else {
                    holder.selectIconView.setImageResource(R.drawable.vector_book_shelf_nor_gray);
                }

            } else {
                holder.actionView.setVisibility(View.VISIBLE);
                holder.selectIconView.setVisibility(View.GONE);
                holder.shelfTagView.setVisibility(View.GONE);
                //设置actionView
                if (shelfMap.containsKey(bookId.getBookId())) {//已经加入书架
                    holder.actionView.setBackgroundResource(R.drawable.shape_solid_f2f2f2_16);
                    holder.actionView.setText("去阅读");
                    holder.actionView.setTextColor(context.getResources().getColor(R.color.color_ff444444));
                } else {
                    holder.actionView.setBackgroundResource(R.drawable.shape_stroke_white_16);
                    holder.actionView.setText("加书架");
                    holder.actionView.setTextColor(context.getResources().getColor(R.color.brow_his_add_book_text));
                }
            }

            // Progress replaces the author name only for books on the shelf: chapter index 1012
            // and book id 1000 give 12, formatted with the chapter count. An index not above the
            // book id shows 未读.
            if (shelfMap.containsKey(bookId.getBookId())) {//已经加入书架
                int readState = bookId.getChapterIndex() - bookId.getBookId();//阅读章节
                if (bookId.getChapterIndex() > bookId.getBookId()) {
                    holder.authorView.setText(context.getString(com.evveza.adreader.R.string.placeholders_info6, readState + "", bookId.getChapterCount() + ""));
                } else {
                    holder.authorView.setText("未读");
                }
            } else {
                holder.authorView.setText(bookId.getAuthor());
            }

            holder.nameView.setText(bookId.getBookName());

            ImageLoader.loadCenterCropRounded(holder.coverView, bookId.getBookCover(), 5);
            // The last read time is parsed from a string as epoch millis; a non-numeric value
            // throws, and the catch below absorbs it after every other view has already been set.
            holder.readStateView.setText(Util.Time.millis2String(Long.parseLong(bookId.getLastReadTime())));

        } catch (Exception e) {
            // Exceptions are printed and binding ends, leaving any later views as they were.
            e.printStackTrace();
        }
    }

    @Override
    protected HistoryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.browse_history_list_item, parent, false));
    }

    // Sets the list that appendItems extends, rebuilds shelfMap (a duplicate book id keeps the
    // later item), clears the footer and refreshes everything.
    public void setData(List<BookShelfItem> shelfItems, List<BookReadHistoryItem> historyItems) {
        this.historyItems = historyItems;
        this.shelfItems = shelfItems;
        shelfMap.clear();
        if (this.shelfItems != null && this.shelfItems.size() > 0) {
            for (int i = 0; i < this.shelfItems.size(); i++) {
                BookShelfItem item = this.shelfItems.get(i);
                shelfMap.put(item.getBookId(), item);
            }
        }
        setGlobalFooter(false);
        notifyDataSetChanged();
    }

    // Does not refresh; the caller must notify the adapter for bound rows to change.
    public void setSelection(List<Integer> selectedIds, boolean editMode) {
        this.selectedIds = selectedIds;
        this.editMode = editMode;
    }


    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public List<Integer> selectedIds = new ArrayList<>();
        TextView nameView;
        TextView readStateView;
        TextView authorView;
        TextView actionView;

        ImageView coverView;
        ImageView markView;
        ImageView selectIconView;
        TextView shelfTagView;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_book_name);
            authorView = itemView.findViewById(R.id.tv_book_author);
            readStateView = itemView.findViewById(R.id.tv_book_read_state);
            actionView = itemView.findViewById(R.id.button);
            coverView = itemView.findViewById(R.id.iv_cover);
            selectIconView = itemView.findViewById(R.id.iv_select_icon);
            shelfTagView = itemView.findViewById(R.id.tv_already_on_bookshelf);
            markView = itemView.findViewById(R.id.iv_tag);

            if (callbacks != null) {
                itemView.setOnClickListener(new ClickUtil.CheckDoubleClickListener(v -> onItemClick(itemView, v)));
            }

            if (callbacks != null) {
                itemView.setOnLongClickListener(v -> onItemLongClick(itemView, v));
            }

            if (callbacks != null) {
                actionView.setOnClickListener(new ClickUtil.CheckDoubleClickListener(v -> onActionClick(itemView, v)));
            }
        }

        /**
         * A row tap sends the bound record to onItemSelected.
         */
        private void onItemClick(View itemView, View v) {
            Object tag = itemView.getTag();
            if (tag instanceof BookReadHistoryItem) {
                callbacks.onItemSelected((BookReadHistoryItem) tag);
            }
        }

        /**
         * Hands the record to isItemSelected, ignores any result and returns false, so the long
         * press is not consumed.
         */
        private boolean onItemLongClick(View itemView, View v) {
            Object tag = itemView.getTag();
            if (tag instanceof BookReadHistoryItem) {
                callbacks.isItemSelected((BookReadHistoryItem) tag);
            }
            return false;
        }

        /**
         * The action button sends the record to onItemOpened for both the add-to-shelf and go-read
         * labels.
         */
        private void onActionClick(View itemView, View v) {
            Object tag = itemView.getTag();
            if (tag instanceof BookReadHistoryItem) {
                callbacks.onItemOpened((BookReadHistoryItem) tag);
            }
        }
    }
}
