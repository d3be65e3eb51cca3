/*
 * Shows a list of cloud-shelf book records in a RecyclerView through SectionedAdapter, as one
 * section with no section headers or footers. setData replaces the records and rebuilds shelfMap
 * from the shelf list, keyed by book id. bindItemViewHolder then looks up each row's book id in
 * that map to choose between the on-shelf look and the add-to-shelf look. setSelection switches
 * between normal mode, which shows the action button, and edit mode, which shows a select icon
 * checked against the chosen ids. Taps on a row or its button read the bound record from the row's
 * tag and pass it to the callbacks.
 */
package com.evveza.adreader.ui.readhistory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.readhistory.ReadHistoryContract;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.SectionedRecyclerview.SectionedAdapter;
import com.evveza.common.ClickUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"UnusedDeclaration"})
public class CloudShelfAdapter extends SectionedAdapter<CloudShelfAdapter.CloudShelfViewHolder> {

    // Read when each holder is built, so a holder built while this is null never gets any click
    // listeners.
    protected ReadHistoryContract.CloudShelfActions callbacks;
    private final Context context;
    private String keyword;

    // Maps book id to shelf entry and is filled only by setData; a book id found here counts as
    // already on the shelf in both display modes.
    private final Map<Integer, BookShelfItem> shelfMap = new HashMap<>();
    // Kept by reference: setData stores the caller's list and appendItems adds into that same
    // list.
    List<QueryCloudyShelfBean.ListBean> cloudItems;


    private List<BookShelfItem> shelfItems;

    // Checked in edit mode to pick the selected or the normal select icon; set only through
    // setSelection.
    private List<Integer> selectedIds;
    private boolean editMode = false;

    public CloudShelfAdapter(Context context, ReadHistoryContract.CloudShelfActions callbacks) {
        super(0, 0);
        this.context = context;
        this.callbacks = callbacks;

        setGlobalHeader(false);
    }

    @Override
    protected int getSectionItemCount(int section) {
        // There is one section, and its size is the whole list; a null list gives zero rows.
        return cloudItems == null ? 0 : cloudItems.size();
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

    public List<QueryCloudyShelfBean.ListBean> getData() {
        return cloudItems;
    }

    // setKeyword turns the global footer on, and setData and appendItems turn it off, so the
    // keyword reaches the header only between a keyword search and the next data load.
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
        // Only a grid layout manager gets the lookup; other layout managers keep their own sizing.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every position gets the same span size of 12, whatever its view type.
                    return 12;
                }
            });
        }
    }

    // Turns the footer on first, so getHeaderText returns the new keyword on the redraw; selected
    // goes to the inherited field.
    public void setKeyword(String keyword, boolean selected) {
        setGlobalFooter(true);
        this.keyword = keyword;
        this.selected = selected;
        notifyDataSetChanged();
    }

    public List<QueryCloudyShelfBean.ListBean> getItems() {
        return cloudItems;
    }

    // Stores the shelf list even when there is nothing to append, but only setData rebuilds
    // shelfMap, so on-shelf marks do not change here.
    public void appendItems(List<BookShelfItem> shelfItems, List<QueryCloudyShelfBean.ListBean> historyItems) {
        this.shelfItems = shelfItems;
        if (historyItems == null || historyItems.size() == 0) {
            return;
        }
        // If setData has not run yet, the first non-empty page becomes the list itself.
        if (this.cloudItems == null) {
            this.cloudItems = historyItems;
        } else {
            this.cloudItems.addAll(historyItems);
        }
        setGlobalFooter(false);
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemViewHolder(CloudShelfViewHolder holder, int section, int position) {
        try {
            if (cloudItems == null || cloudItems.size() == 0 || holder == null || shelfMap == null)
                return;

            // Position is used directly as the index into cloudItems.
            QueryCloudyShelfBean.ListBean bookId = cloudItems.get(position);
            // The tag holds the record now shown in this recycled row, so the click handlers act
            // on the current record rather than the one bound when the holder was created.
            holder.itemView.setTag(bookId);

            // Cleared on every bind, so after binding it holds only this row's book id.
            holder.selectedIds.clear();
            holder.selectedIds.add(bookId.getBookId());

            // Edit mode hides the action button and shows the select icon, and the shelf tag
            // appears only for books in shelfMap.
            if (editMode) {
                holder.actionView.setVisibility(View.GONE);
                holder.selectIconView.setVisibility(View.VISIBLE);
                if (shelfMap.containsKey(bookId.getBookId())) {//已经加入书架直接显示
                    holder.shelfTagView.setVisibility(View.VISIBLE);
                } else {
                    holder.shelfTagView.setVisibility(View.GONE);
                }

                if (selectedIds.contains(bookId.getBookId())) {
                    holder.selectIconView.setImageResource(R.drawable.vector_book_shelf_sel);
                } else {
                    holder.selectIconView.setImageResource(R.drawable.vector_book_shelf_nor);
                }

            } else {
                holder.actionView.setVisibility(View.VISIBLE);
                holder.selectIconView.setVisibility(View.GONE);
                holder.shelfTagView.setVisibility(View.GONE);
                //设置actionView
                if (shelfMap.containsKey(bookId.getBookId())) {//已经加入书架
                    holder.actionView.setBackgroundResource(R.drawable.shape_stroke_999999_15);
                    holder.actionView.setText("去阅读");
                    holder.actionView.setTextColor(context.getResources().getColor(R.color.color_444444));
                } else {
                    holder.actionView.setBackgroundResource(R.drawable.bg_cloud_add_shelf_btn);
                    holder.actionView.setText("加书架");
                    holder.actionView.setTextColor(context.getResources().getColor(R.color.color_222222));
                }
            }

            // The value is chapter id minus book id, shown only when the chapter id is larger:
            // chapter id 1005 and book id 1000 give 5, which is formatted with the chapter count.
            // An equal or smaller chapter id shows 未读.
            int readState = bookId.getChapterId() - bookId.getBookId();//阅读章节
            if (bookId.getChapterId() > bookId.getBookId()) {
                holder.readStateView.setText(context.getString(com.evveza.adreader.R.string.placeholders_info6, readState + "", bookId.getChapterCount() + ""));
            } else {
                holder.readStateView.setText("未读");
            }

            holder.nameView.setText(bookId.getBookName());
            holder.authorView.setText(bookId.getAuthorName());

            ImageLoader.loadCenterCropRounded(holder.coverView, bookId.getBookCover(), 2);

            // The icon URL only decides visibility; the image shown is always the same drawable,
            // not the URL's image.
            if (!TextUtils.isEmpty(bookId.getIconUrl())) {
                holder.markView.setVisibility(View.VISIBLE);
                holder.markView.setImageResource(R.drawable.vector_book_mark_original);
            } else {
                holder.markView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected CloudShelfViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CloudShelfViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.browse_shelf_list_item, parent, false));
    }

    // Replaces both lists and rebuilds shelfMap from scratch; if a book id appears twice, the
    // later shelf item wins. Then it turns the footer off and refreshes everything.
    public void setData(List<BookShelfItem> shelfItems, List<QueryCloudyShelfBean.ListBean> historyItems) {
        this.cloudItems = historyItems;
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

    // Does not refresh, so rows already bound keep their old look until the caller notifies the
    // adapter.
    public void setSelection(List<Integer> selectedIds, boolean editMode) {
        this.selectedIds = selectedIds;
        this.editMode = editMode;
    }


    public class CloudShelfViewHolder extends RecyclerView.ViewHolder {
        public List<Integer> selectedIds = new ArrayList<>();
        TextView nameView;
        TextView readStateView;
        TextView authorView;
        Button actionView;

        ImageView coverView;
        ImageView markView;
        ImageView selectIconView;
        TextView shelfTagView;

        public CloudShelfViewHolder(@NonNull View itemView) {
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
         * A plain tap on the row sends the bound record to onCloudItemDeselected.
         */
        private void onItemClick(View itemView, View v) {
            Object tag = itemView.getTag();
            if (tag instanceof QueryCloudyShelfBean.ListBean) {
                callbacks.onCloudItemDeselected((QueryCloudyShelfBean.ListBean) tag);
            }
        }

        /**
         * Passes the record to isCloudItemChecked, ignores any result, and returns false, so the
         * long press is reported as not consumed.
         */
        private boolean onItemLongClick(View itemView, View v) {
            Object tag = itemView.getTag();
            if (tag instanceof QueryCloudyShelfBean.ListBean) {
                callbacks.isCloudItemChecked((QueryCloudyShelfBean.ListBean) tag);
            }
            return false;
        }

        /**
         * The button sends the record to onCloudItemSelected whichever label it showed, so the
         * callback must check shelf membership itself.
         */
        private void onActionClick(View itemView, View v) {
            Object tag = itemView.getTag();
            if (tag instanceof QueryCloudyShelfBean.ListBean) {
                callbacks.onCloudItemSelected((QueryCloudyShelfBean.ListBean) tag);
            }
        }
    }
}
