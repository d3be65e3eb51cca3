package com.evveza.common.ui.recycle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.common.ui.recycle.inter.OnItemMultiClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter configured by chained calls: itemCreator builds the rows (view type from itemType, 0
 * without it), footCreator adds one footer row after the items, clickListener gets whole-row
 * clicks, multiClickListener clicks on parts of a row, preLoadListener asks for more when one of
 * the last PRELOAD_OFFSET items is bound. setDataList keeps the caller's list itself, so a caller
 * may change that list and then call notifyDataSetChange or notifyItemRangeInsert.
 *
 * @param <T> the item type
 */
public class YLRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** View type of the footer row. */
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    /** How close to the end a bound item must be to ask for the next page. */
    public static final int PRELOAD_OFFSET = 3;

    /** Builds the row for a view type. */
    public interface ItemCreator {
        BaseViewHolder<?> create(Context context, ViewGroup parent, int viewType);
    }

    /** Picks the view type of an item. */
    public interface ItemType<T> {
        int getItemType(T item, int position);
    }

    /** A click on a whole row. */
    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, int position, T item);
    }

    protected List<T> dataList = new ArrayList<>();
    private ItemCreator itemCreator;
    private ItemCreator footCreator;
    private ItemType<T> itemType;
    private OnItemClickListener<T> clickListener;
    private OnItemMultiClickListener<T> multiClickListener;
    private OnPreLoadListener preLoadListener;
    private int preloadRequestedAt = -1;

    public YLRecycleAdapter<T> itemCreator(ItemCreator creator) {
        this.itemCreator = creator;
        return this;
    }

    public YLRecycleAdapter<T> footCreator(ItemCreator creator) {
        this.footCreator = creator;
        return this;
    }

    public YLRecycleAdapter<T> itemType(ItemType<T> itemType) {
        this.itemType = itemType;
        return this;
    }

    public YLRecycleAdapter<T> clickListener(OnItemClickListener<T> listener) {
        this.clickListener = listener;
        return this;
    }

    public YLRecycleAdapter<T> multiClickListener(OnItemMultiClickListener<T> listener) {
        this.multiClickListener = listener;
        return this;
    }

    public YLRecycleAdapter<T> preLoadListener(OnPreLoadListener listener) {
        this.preLoadListener = listener;
        return this;
    }

    /**
     * Uses list (not a copy) as the data; null means no items. Call notifyDataSetChange to show it.
     */
    public YLRecycleAdapter<T> setDataList(List<T> list) {
        this.dataList = list != null ? list : new ArrayList<>();
        preloadRequestedAt = -1;
        return this;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getDataCount() {
        return dataList.size();
    }

    public T getItem(int dataPosition) {
        return dataPosition >= 0 && dataPosition < dataList.size() ? dataList.get(dataPosition) : null;
    }

    public void notifyDataSetChange() {
        preloadRequestedAt = -1;
        notifyDataSetChanged();
    }

    public void notifyItemRangeInsert(int positionStart, int itemCount) {
        preloadRequestedAt = -1;
        notifyItemRangeInserted(positionStart, itemCount);
    }

    protected boolean hasFooter() {
        return footCreator != null;
    }

    /**
     * The data position shown at adapterPosition.
     */
    protected int toDataPosition(int adapterPosition) {
        return adapterPosition;
    }

    @Override
    public int getItemCount() {
        return dataList.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter() && position == dataList.size()) {
            return TYPE_FOOTER;
        }
        if (itemType == null) {
            return 0;
        }
        int dataPosition = toDataPosition(position);
        return itemType.getItemType(dataList.get(dataPosition), dataPosition);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCreator creator = viewType == TYPE_FOOTER ? footCreator : itemCreator;
        if (creator == null) {
            throw new IllegalStateException("no item creator for view type " + viewType);
        }
        return creator.create(parent.getContext(), parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        int dataPosition = toDataPosition(position);
        T item = dataList.get(dataPosition);
        holder.setMultiClickListener(multiClickListener);
        if (clickListener != null) {
            holder.itemView.setOnClickListener(v -> onRowClick(holder, v));
        }
        holder.bind(item, dataPosition);
        checkPreload(dataPosition);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    @SuppressWarnings("unchecked")
    private void onRowClick(BaseViewHolder holder, View v) {
        int dataPosition = holder.getViewHolderPosition();
        if (clickListener != null && dataPosition >= 0 && dataPosition < dataList.size()) {
            clickListener.onItemClick(v, dataPosition, dataList.get(dataPosition));
        }
    }

    /**
     * Asks for the next page once per data size, when an item within PRELOAD_OFFSET of the end is
     * bound and more can be loaded.
     */
    private void checkPreload(int dataPosition) {
        int size = dataList.size();
        if (preLoadListener == null || size == 0 || dataPosition < size - PRELOAD_OFFSET
                || preloadRequestedAt == size) {
            return;
        }
        if (preLoadListener.hasMore()) {
            preloadRequestedAt = size;
            preLoadListener.onLoadMore();
        }
    }
}
