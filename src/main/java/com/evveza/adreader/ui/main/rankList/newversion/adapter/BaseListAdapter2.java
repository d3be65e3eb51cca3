package com.evveza.adreader.ui.main.rankList.newversion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items with one selected position (-1 = none) and an item
 * click listener. Subclasses create the holders and bind one item.
 */
public abstract class BaseListAdapter2<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Click on a row: the row view, its item and its position. */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    private final List<T> items = new ArrayList<>();
    private int selectedPosition = -1;
    private OnItemClickListener<T> onItemClickListener;

    public BaseListAdapter2() {
    }

    public BaseListAdapter2(Collection<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public BaseListAdapter2(T[] items) {
        if (items != null) {
            this.items.addAll(Arrays.asList(items));
        }
    }

    @NonNull
    protected abstract VH createItemHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void onBindItem(@NonNull VH holder, int position, T item);

    protected View createItemView(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = getItem(position);
        holder.itemView.setOnClickListener(v -> onRowClick(v, holder));
        onBindItem(holder, position, item);
    }

    private void onRowClick(View view, VH holder) {
        int position = holder.getBindingAdapterPosition();
        if (onItemClickListener != null && position >= 0 && position < items.size()) {
            onItemClickListener.onItemClick(view, items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public List<T> getItems() {
        return items;
    }

    /** Replaces the items; the selection is cleared. */
    public void resetData(Collection<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Moves the selection and redraws the old and the new row. */
    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0 && old < items.size()) {
            notifyItemChanged(old);
        }
        if (position >= 0 && position < items.size()) {
            notifyItemChanged(position);
        }
    }

    public T getSelectedItem() {
        return getItem(selectedPosition);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }
}
